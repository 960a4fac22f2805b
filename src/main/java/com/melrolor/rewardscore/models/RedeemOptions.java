/*
 * Serializable description of one payout option: id, name, timestamps, an int flags value, an int
 * order, an active switch, an icon string, a disclaimer and conditions. The accessors only read
 * and write the public fields.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;

public class RedeemOptions implements Serializable {
    public int id;
    public String name;
    /**
     * Timestamps are ints, with no conversion here.
     */
    public int created_at;
    public int updated_at;
    /**
     * flags is kept as a raw int. No bits are tested or named in this class.
     */
    public int flags;
    /**
     * order is only stored. Nothing in this class sorts options by it.
     */
    public int order;
    /**
     * active defaults to false when no value is set or parsed.
     */
    public boolean active;
    public String icon;
    public String disclaimer;
    public String conditions;

    public String getConditions() {
        return conditions;
    }

    public int getCreated_at() {
        return created_at;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public int getFlags() {
        return flags;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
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

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String toString() {
        // Every field is printed. The string fields are wrapped in single quotes, so a null shows
        // as 'null'.
        return "RedeemOptions{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", flags=" + flags +
                ", order=" + order +
                ", active=" + active +
                ", icon='" + icon + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", conditions='" + conditions + '\'' +
                '}';
    }
}
