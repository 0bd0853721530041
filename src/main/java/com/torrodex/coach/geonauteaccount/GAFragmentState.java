package com.torrodex.coach.geonauteaccount;

/**
 * Immutable snapshot of the fragment: which page it targets, whether it is loading, and whether
 * the last load failed. Equality and hash use all three fields.
 */
public class GAFragmentState {

    private final GAPage page;
    private final boolean loading;
    private final boolean error;

    GAFragmentState(GAPage page, boolean loading, boolean error) {
        this.page = page;
        this.loading = loading;
        this.error = error;
    }


    /**
     * Page addressed to load
     */
    public GAPage getPage() { return page; }


    /**
     * true if page is loading / false if loading is stopped
     */
    public boolean isLoading() { return loading;}


    /**
     * true if an error occured during loading of the page.<br>
     * true if new loading is performed after an error (except if the error occurs during this new loading) ;<br>
     * false if the page is correctly published.<br>
     */
    public boolean isError() { return error; }


    @Override
    public String toString() {
        return "GAFragmentState{" +
                "page=" + page +
                ", loading=" + loading +
                ", error=" + error +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GAFragmentState that = (GAFragmentState) o;

        if (loading != that.loading) return false;
        if (error != that.error) return false;
        // Enum constants are singletons, so comparing by identity is enough.
        return page == that.page;
    }

    @Override
    public int hashCode() {
        int result = page.hashCode();
        // Booleans add 1 or 0. For example, loading without an error gives (h*31+1)*31.
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (error ? 1 : 0);
        return result;
    }
}
