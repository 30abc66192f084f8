/*
 * Declares a response type with no fields, so it carries no data.
 */
package com.torbevo.max.model.response;

public class ZanPostResponse {}
