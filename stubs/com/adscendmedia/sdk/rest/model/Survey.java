package com.adscendmedia.sdk.rest.model;

/** Stands in for the AdscendMedia SDK survey model, parsed by Gson. */
public class Survey {
}
