/*
 * A data-free event, so its type is the whole message.
 */
package com.torbevo.max.event;

public class TabSwitchEvent {}
