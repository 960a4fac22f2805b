/*
 * Describes one denomination of a payout option, linked to it through payout_option_id, with a
 * currency amount, coin amounts, name, icon, timestamps, flags, an order value and an active flag.
 * All fields are public and mutable, with a getter and setter that repeat each snake_case name.
 * Only the implicit no-argument constructor exists, so a new instance starts with zeros, nulls and
 * active set to false.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * A denomination of a payout option.
 */
public class Denomination implements Serializable {

    public int id;
    public int payout_option_id;
    public String name;
    public String icon;
    /**
     * currency_amount is a float, so decimal amounts are stored as binary approximations; 0.1f,
     * for example, is not exactly one tenth.
     */
    public float currency_amount;
    /**
     * The coin amounts are ints stored separately from currency_amount; nothing in this class
     * converts between coins and currency.
     */
    public int coins_currency_amount;
    public String currency;
    public int coins_amount;
    /**
     * created_at and updated_at are int values, unlike the long timestamps in AvailabilityInfo.
     */
    public int created_at;
    public int updated_at;
    /**
     * flags is a plain int; this class defines no meaning for its bits and never tests them.
     */
    public int flags;
    /**
     * order is stored as given; nothing in this class sorts by it or checks it for duplicates.
     */
    public int order;
    public boolean active;

    public int getCoins_amount() {
        return coins_amount;
    }

    public int getCoins_currency_amount() {
        return coins_currency_amount;
    }

    /**
     * @return creation time of this denomination
     */
    public int getCreated_at() {
        return created_at;
    }

    /**
     * @return denomination currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return currency amount of this denomination
     */
    public float getCurrency_amount() {
        return currency_amount;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * @return icon of this denomination
     */
    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * @return denomination name
     */
    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getPayout_option_id() {
        return payout_option_id;
    }

    /**
     * @return last update time of this denomination
     */
    public int getUpdated_at() {
        return updated_at;
    }

    /**
     *
     * @return true if this denomination is active
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCoins_amount(int coins_amount) {
        this.coins_amount = coins_amount;
    }

    public void setCoins_currency_amount(int coins_currency_amount) {
        this.coins_currency_amount = coins_currency_amount;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrency_amount(float currency_amount) {
        this.currency_amount = currency_amount;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPayout_option_id(int payout_option_id) {
        this.payout_option_id = payout_option_id;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * String fields (name, icon, currency) are wrapped in single quotes and numbers are printed
     * bare; a null string appears as 'null', with the quotes.
     */
    @Override
    public String toString() {
        return "Denomination{" +
                "id=" + id +
                ", payout_option_id=" + payout_option_id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", currency_amount=" + currency_amount +
                ", coins_currency_amount=" + coins_currency_amount +
                ", currency='" + currency + '\'' +
                ", coins_amount=" + coins_amount +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", flags=" + flags +
                ", order=" + order +
                ", active=" + active +
                '}';
    }
}
