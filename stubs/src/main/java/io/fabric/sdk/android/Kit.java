// Stand-in for Fabric's Kit (io.fabric.sdk.android): one service that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
