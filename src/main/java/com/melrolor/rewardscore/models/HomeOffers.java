package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * An item of the offers lists: a category, an earn option, a native offer or a footer.
 */
public abstract class HomeOffers implements Serializable {
}
