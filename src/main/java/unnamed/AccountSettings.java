/*
 * Message class built on GeneratedMessageLite that holds a title, a revision number, a details
 * page and three flags, with a nested Builder for changing the title. Field zzc is a presence bit
 * set: setTitle sets bit 2, which hasTitle reads, and isPinned reads bit 32. dynamicMethod
 * translates a request code through EnumSwitchMap into a new instance, a builder, the default
 * instance or the shared parser.
 */
package unnamed;

public final class AccountSettings extends GeneratedMessageLite<AccountSettings, AccountSettings.Builder> implements MessageLiteOrBuilder {
    public static final AccountSettings DEFAULT_INSTANCE = new AccountSettings();
    public static volatile Parser<AccountSettings> PARSER;
    public int zzc;
    public int zzd;
    public String zze = "";
    public Page zzf;
    public boolean zzi;
    public boolean zzh;
    public boolean zzg;

    public final void setTitle(String value) {
        // Null is rejected before any state changes, so a failed call leaves both the presence bit
        // and the old title intact; e.g. with zzc at 0, a successful call makes it 2 and hasTitle
        // true.
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.zzc |= 2;
            this.zze = value;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.g();
    }

    public static AccountSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getRevision() {
        return this.zzd;
    }

    public final String getTitle() {
        return this.zze;
    }

    public final Page getDetails() {
        // An unset page reads as Page's default instance, so callers never receive null.
        return this.zzf == null ? Page.getDefaultInstance() : this.zzf;
    }

    public final boolean isEnabled() {
        return this.zzg;
    }

    public final boolean isActive() {
        return this.zzh;
    }

    public final boolean isPinned() {
        return (this.zzc & 32) != 0;
    }

    public final boolean isVisible() {
        return this.zzi;
    }

    public final boolean hasTitle() {
        return (this.zzc & 2) != 0;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object fromObject, Object modifyThisObject) {
        // The code is 1-based; a code whose ordinalMap slot stayed 0 lands in the default branch
        // and throws.
        switch (EnumSwitchMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new AccountSettings();
            case 2:
                return new Builder(null);
            case 3:
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: PARSER is volatile, and the second read inside the lock
                // stops two threads from each installing a parser.
                Parser<AccountSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (AccountSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.a<AccountSettings>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setTitleOf(AccountSettings settings, String title) {
        settings.setTitle(title);
    }

    static {
        GeneratedMessageLite.a(AccountSettings.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.b<AccountSettings, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(AccountSettings.getDefaultInstance());
        }

        public final Builder setTitle(String title) {
            if (this.c) {
                e();
                this.c = false;
            }

            AccountSettings.setTitleOf((AccountSettings) this.b, title);
            return this;
        }

        /**
         * The argument is ignored; this overload only lets dynamicMethod create a builder by
         * passing null.
         */
        public Builder(EnumSwitchMap map) {
            this();
        }
    }
}
