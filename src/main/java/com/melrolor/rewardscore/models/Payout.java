/*
 * Serializable record of one payout request. It holds the amounts in coins, USD and a currency,
 * timestamps, a state, the chosen payout option and denomination, reward details, and inputs the
 * user supplied. Field names follow snake_case keys exactly as written, and most accessors carry
 * the same underscores. The accessors only read and write the public fields and do no conversion
 * between the amounts. For Java serialization to succeed, the nested types State, Rewards,
 * RedeemOptions and Denomination must all be Serializable, as RedeemOptions is.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Payout implements Serializable {
    /**
     * The id fields are plain ints. The related payout_option and payout_denomination objects are
     * held separately, and nothing here checks that their ids match these.
     */
    public int id;
    public int user_id;
    public int payout_option_id;
    public int payout_denomination_id;

    /**
     * The amounts are stored side by side with mixed types: the coin and currency amounts are ints
     * and usd_amount is a double. No field is computed from another here.
     */
    public int coins_amount;
    public double usd_amount;
    public int currency_amount;
    public int coins_currency_amount;

    public String currency;
    /**
     * Timestamps are ints, so they hold whatever integer form the source supplies. Nothing here
     * formats or converts them.
     */
    public int created_at;
    public int updated_at;
    /**
     * The int state, current_state and the states list are three independent fields. Setting one
     * does not update the others.
     */
    public int state;
    public State current_state;
    public ArrayList<State> states;

    public String note;
    public String message;

    /**
     * The list field is named reward, but its accessors are getRewards and setRewards, and
     * toString labels it rewards.
     */
    public ArrayList<Rewards> reward;

    /**
     * reward_value and reward_type have no getters or setters and are reached only by direct field
     * access.
     */
    public String reward_value;
    public String reward_type;
    public String reward_instructions;
    public String email_input;
    public String extra_input1;
    public String extra_input2;

    public String conditions;

    /**
     * Nested option and denomination objects. They are null unless set or parsed.
     */
    public RedeemOptions payout_option;
    public Denomination payout_denomination;

    public int getCoins_amount() {
        return coins_amount;
    }

    public int getCoins_currency_amount() {
        return coins_currency_amount;
    }

    public String getConditions() {
        return conditions;
    }

    public int getCreated_at() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrency_amount() {
        return currency_amount;
    }

    public State getCurrent_state() {
        return current_state;
    }

    public String getEmail_input() {
        return email_input;
    }

    public String getExtra_input1() {
        return extra_input1;
    }

    public String getExtra_input2() {
        return extra_input2;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    public Denomination getPayout_denomination() {
        return payout_denomination;
    }

    public int getPayout_denomination_id() {
        return payout_denomination_id;
    }

    public RedeemOptions getPayout_option() {
        return payout_option;
    }

    public int getPayout_option_id() {
        return payout_option_id;
    }

    public String getReward_instructions() {
        return reward_instructions;
    }

    /**
     * Returns the reward field itself, so changes to the returned list show up in this payout.
     */
    public ArrayList<Rewards> getRewards() {
        return reward;
    }

    public int getState() {
        return state;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public double getUsd_amount() {
        return usd_amount;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCoins_amount(int coins_amount) {
        this.coins_amount = coins_amount;
    }

    public void setCoins_currency_amount(int coins_currency_amount) {
        this.coins_currency_amount = coins_currency_amount;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrency_amount(int currency_amount) {
        this.currency_amount = currency_amount;
    }

    public void setCurrent_state(State current_state) {
        this.current_state = current_state;
    }

    public void setEmail_input(String email_input) {
        this.email_input = email_input;
    }

    public void setExtra_input1(String extra_input1) {
        this.extra_input1 = extra_input1;
    }

    public void setExtra_input2(String extra_input2) {
        this.extra_input2 = extra_input2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayout_denomination(Denomination payout_denomination) {
        this.payout_denomination = payout_denomination;
    }

    public void setPayout_denomination_id(int payout_denomination_id) {
        this.payout_denomination_id = payout_denomination_id;
    }

    public void setPayout_option(RedeemOptions payout_option) {
        this.payout_option = payout_option;
    }

    public void setPayout_option_id(int payout_option_id) {
        this.payout_option_id = payout_option_id;
    }

    public void setReward_instructions(String reward_instructions) {
        this.reward_instructions = reward_instructions;
    }

    /**
     * Stores the caller's list in the reward field by reference.
     */
    public void setRewards(ArrayList<Rewards> rewards) {
        this.reward = rewards;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsd_amount(double usd_amount) {
        this.usd_amount = usd_amount;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Prints every field except reward_value and reward_type. Nested objects and lists print
        // through their own toString, and a null string prints as 'null' inside quotes.
        return "Payout{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", payout_option_id=" + payout_option_id +
                ", payout_denomination_id=" + payout_denomination_id +
                ", coins_amount=" + coins_amount +
                ", usd_amount=" + usd_amount +
                ", currency_amount=" + currency_amount +
                ", coins_currency_amount=" + coins_currency_amount +
                ", currency='" + currency + '\'' +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", state=" + state +
                ", current_state=" + current_state +
                ", states=" + states +
                ", note='" + note + '\'' +
                ", message='" + message + '\'' +
                ", rewards=" + reward +
                ", reward_instructions='" + reward_instructions + '\'' +
                ", email_input='" + email_input + '\'' +
                ", extra_input1='" + extra_input1 + '\'' +
                ", extra_input2='" + extra_input2 + '\'' +
                ", conditions='" + conditions + '\'' +
                ", payout_option=" + payout_option +
                ", payout_denomination=" + payout_denomination +
                '}';
    }
}
