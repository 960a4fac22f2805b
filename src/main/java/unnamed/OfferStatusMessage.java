/*
 * A protobuf-lite message with two timestamps, a title, a description, a score and an amount,
 * where bitField records which optional fields have been set. Each setter sets its bit and stores
 * the value, and each clear drops the bit and restores the default. The has methods test the bits,
 * while the getters return the stored value either way. OfferStatusBuilder wraps a message and
 * forwards each change through a static *On helper, and dynamicMethod hands the protobuf runtime
 * new instances, builders, the parser and the registered default instance.
 */
package unnamed;

public final class OfferStatusMessage extends GeneratedMessageLite<OfferStatusMessage, OfferStatusMessage.OfferStatusBuilder> implements MessageLiteOrBuilder {
    public static volatile Parser<OfferStatusMessage> parser;
    public static final OfferStatusMessage defaultInstance;
    /**
     * Bits used here: 0x1 createdAt, 0x2 title, 0x4 description, 0x8 updatedAt, 0x20 amount.
     */
    public int bitField;
    public long createdAt;
    public String title;
    public String description;
    public long updatedAt;
    public float score;
    public double amount;

    public OfferStatusMessage() {
        // Title and description start non-null, and setTitle and setDescription reject null, so
        // their getters never return null.
        this.title = "";
        this.description = "";
    }

    public static void clearAmountOn(final OfferStatusMessage offerStatusMessage) {
        offerStatusMessage.clearAmount();
    }

    public final void clearAmount() {
        // The mask clears only bit 0x20: with bitField 0x29 (createdAt, updatedAt and amount set),
        // the result is 0x09.
        this.bitField &= 0xFFFFFFDF;
        this.amount = 0.0;
    }

    /**
     * Casts the default instance's g() result to OfferStatusBuilder, so it throws
     * ClassCastException if g() returns any other type.
     */
    public static OfferStatusBuilder newBuilder() {
        return (OfferStatusBuilder) OfferStatusMessage.defaultInstance.g();
    }


    /**
     * Builder that starts from the default instance; every mutator runs the copy step, applies one
     * static helper to this.b cast to OfferStatusMessage, and returns this for chaining.
     */
    public static final class OfferStatusBuilder extends GeneratedMessageLite.Builder<OfferStatusMessage, OfferStatusBuilder> implements MessageLiteOrBuilder {
        public OfferStatusBuilder() {
            super(OfferStatusMessage.getDefaultInstance());
        }

        public final OfferStatusBuilder setCreatedAt(long createdAt) {
            // Copy the already built message before changing it
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.setCreatedAtOn((OfferStatusMessage) this.b, createdAt);
            return this;
        }

        /**
         * A null title throws NullPointerException inside setTitle, after the copy step has
         * already run.
         */
        public final OfferStatusBuilder setTitle(String title) {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.setTitleOn((OfferStatusMessage) this.b, title);
            return this;
        }

        public final OfferStatusBuilder clearDescription() {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.clearDescriptionOn((OfferStatusMessage) this.b);
            return this;
        }

        public final OfferStatusBuilder clearAmount() {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.clearAmountOn((OfferStatusMessage) this.b);
            return this;
        }

        public final OfferStatusBuilder setAmount(double amount) {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.setAmountOn((OfferStatusMessage) this.b, amount);
            return this;
        }

        public final OfferStatusBuilder setDescription(String s) {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.setDescriptionOn((OfferStatusMessage) this.b, s);
            return this;
        }

        public final OfferStatusBuilder setUpdatedAt(long n) {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.setUpdatedAtOn((OfferStatusMessage) this.b, n);
            return this;
        }

        public final OfferStatusBuilder clearUpdatedAt() {
            if (this.c) {
                this.e();
                this.c = false;
            }
            OfferStatusMessage.clearUpdatedAtOn((OfferStatusMessage) this.b);
            return this;
        }
    }

    public static OfferStatusMessage getDefaultInstance() {
        return OfferStatusMessage.defaultInstance;
    }

    public final void setCreatedAt(long createdAt) {
        this.bitField |= 0x1;
        this.createdAt = createdAt;
    }

    public final void setTitle(String title) {
        // getClass() throws NullPointerException for null before the bit is set, so a rejected
        // call leaves the message unchanged.
        title.getClass();
        this.bitField |= 0x2;
        this.title = title;
    }

    public final void setDescription(String description) {
        description.getClass();
        this.bitField |= 0x4;
        this.description = description;
    }

    public final void setAmount(double amount) {
        // Bit 0x20 is set even for 0.0, so hasAmount stays true after setAmount(0.0), while
        // clearAmount stores the same value but makes it false.
        this.bitField |= 0x20;
        this.amount = amount;
    }

    public final void clearDescription() {
        // Clears bit 0x4 and restores the default instance's description, the value the
        // constructor gave it.
        this.bitField &= 0xFFFFFFFB;
        this.description = OfferStatusMessage.defaultInstance.description;
    }

    public final void clearUpdatedAt() {
        // The mask 0xFFFFFFF7 clears only bit 0x8: bitField 0x29 becomes 0x21.
        this.bitField &= 0xFFFFFFF7;
        this.updatedAt = 0L;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.bitField |= 0x8;
        this.updatedAt = updatedAt;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Returns 0.0 both when the amount was never set and after clearAmount; hasAmount tells them
     * apart.
     */
    public final double getAmount() {
        return this.amount;
    }

    public final boolean hasCreatedAt() {
        return (this.bitField & 0x1) != 0x0;
    }

    public final boolean hasDescription() {
        return (this.bitField & 0x4) != 0x0;
    }

    public final boolean hasUpdatedAt() {
        return (this.bitField & 0x8) != 0x0;
    }

    public final boolean hasAmount() {
        return (this.bitField & 0x20) != 0x0;
    }

    /**
     * After the mapping, case 1 returns a new message, 2 a new builder, 3 the message info from
     * the default instance, 4 the default instance, 5 the lazily created parser, 6 the byte 1 and
     * 7 null; anything else throws.
     */
    @Override
    public final Object dynamicMethod(final int methodToInvoke, final Object argument, final Object o) {
        // The method id is mapped to its case number first
        switch (EnumSwitchMap2.switchMap[methodToInvoke - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte) 1;
            }
            case 5: {
                Parser<OfferStatusMessage> parser;
                // Double-checked locking on the volatile parser field, so racing threads create at
                // most one parser.
                if ((parser = OfferStatusMessage.parser) == null) {
                    synchronized (OfferStatusMessage.class) {
                        parser = OfferStatusMessage.parser;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<OfferStatusMessage>(OfferStatusMessage.defaultInstance);
                            OfferStatusMessage.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return OfferStatusMessage.defaultInstance;
            }
            case 3: {
                return GeneratedMessageLite.newMessageInfo(OfferStatusMessage.defaultInstance, "", new Object[] { "", "", "", "", "", "", "" });
            }
            case 2: {
                return new OfferStatusBuilder();
            }
            case 1: {
                return new OfferStatusMessage();
            }
        }
    }

    /**
     * Static pass-throughs used by OfferStatusBuilder; each calls the matching instance method
     * with its arguments unchanged.
     */
    public static void setCreatedAtOn(final OfferStatusMessage offerStatusMessage, final long n) {
        offerStatusMessage.setCreatedAt(n);
    }

    public static void setTitleOn(final OfferStatusMessage offerStatusMessage, final String s) {
        offerStatusMessage.setTitle(s);
    }

    public static void setDescriptionOn(final OfferStatusMessage offerStatusMessage, final String s) {
        offerStatusMessage.setDescription(s);
    }

    public static void setUpdatedAtOn(final OfferStatusMessage offerStatusMessage, final long n) {
        offerStatusMessage.setUpdatedAt(n);
    }

    public static void setAmountOn(final OfferStatusMessage offerStatusMessage, final double amount) {
        offerStatusMessage.setAmount(amount);
    }

    public static void clearDescriptionOn(final OfferStatusMessage offerStatusMessage) {
        offerStatusMessage.clearDescription();
    }

    public static void clearUpdatedAtOn(final OfferStatusMessage offerStatusMessage) {
        offerStatusMessage.clearUpdatedAt();
    }

    static {
        // Assigned before registration, so getDefaultInstance, newBuilder, the builder constructor
        // and clearDescription all see it once the class is loaded.
        defaultInstance = new OfferStatusMessage();
        GeneratedMessageLite.registerDefaultInstance(OfferStatusMessage.class, OfferStatusMessage.defaultInstance);
    }
}
