/*
 * Holds one fixed integer id for a menu resource.
 */
package unnamed;

public final class MenuResourceIds {
  public static final int adscend_menu_offers = 2131558401;
}
