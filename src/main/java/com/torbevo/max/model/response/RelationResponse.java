/*
 * Declares an empty class, so its instances carry no fields or data.
 */
package com.torbevo.max.model.response;

public class RelationResponse {}
