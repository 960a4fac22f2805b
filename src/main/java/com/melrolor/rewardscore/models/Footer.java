package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * Marker row at the end of an offer list (row type 3).
 */
public class Footer extends HomeOffers implements Serializable {
}
