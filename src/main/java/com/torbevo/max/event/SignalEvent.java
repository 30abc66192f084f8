/*
 * Empty marker type that carries no data beyond its class.
 */
package com.torbevo.max.event;

public class SignalEvent {}
