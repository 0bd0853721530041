/*
 * Serves FieldFlags from a FlagSource that is wrapped by Providers.ofInstance and then
 * Providers.memoize. One static instance backs every static accessor.
 */
package com.torrodex.coach.articles.measurement;

public final class FlagProvider implements ConfigProvider
{


    private static final FlagProvider INSTANCE = new FlagProvider();
    private final ConfigProvider delegate;

    public FlagProvider()
    {
        ConfigProvider delegate = Providers.ofInstance(new FlagSource());
        this.delegate = Providers.memoize(delegate);
    }

    public static boolean refresh()
    {
        // The value of isEnabled is read and discarded, and the method returns true whatever the
        // flags hold.
        INSTANCE.get().isEnabled();
        return true;
    }

    public static boolean getFirstFlag()
    {
        return INSTANCE.get().isDefault();
    }

    public static boolean getSecondFlag()
    {
        return INSTANCE.get().isOverridden();
    }


    @Override
    public FieldFlags get()
    {
        // The delegate's result is cast to FieldFlags, so the source must supply that type.
        return (FieldFlags) delegate.get();
    }
}
