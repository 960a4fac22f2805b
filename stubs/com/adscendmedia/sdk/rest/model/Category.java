package com.adscendmedia.sdk.rest.model;

/** Stands in for the AdscendMedia SDK offer category model, parsed by Gson. */
public class Category {
}
