/*
 * A proto message holding a version number, two boolean fields and two repeated lists: rules of
 * Settings2 and macros of AnalyticsEvent. Static setters replace list elements in place.
 * dynamicMethod answers the builder's requests for a new instance, a builder, the default instance
 * and schema info.
 */
package com.torrodex.coach.articles.measurement;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

import java.util.List;

public final class RuleListMessage extends ProtoMessage implements MessageOrBuilder {
    private int bitField0;
    private int version;
    private boolean hasFlagI;
    private boolean hasFlagJ;
    ProtoList ruleList = ProtoMessage.emptyList();
    ProtoList macroList = ProtoMessage.emptyList();
    static final RuleListMessage DEFAULT_INSTANCE = new RuleListMessage();

    static {
        ProtoMessage.registerDefaultInstance(RuleListMessage.class, DEFAULT_INSTANCE);
    }

    private RuleListMessage() {
    }

    static void setRule(RuleListMessage message, int i, Settings2 rule) {
        // getClass() throws NullPointerException for a null rule before anything changes.
        rule.getClass();
        ProtoList rules = message.ruleList;
        // A list that is not modifiable is swapped for a mutable copy before writing, so the
        // original list object is never changed. set replaces an existing position, so i must
        // already be within the list.
        if (!rules.isModifiable()) {
            message.ruleList = ProtoMessage.mutableCopy(rules);
        }
        message.ruleList.set(i, rule);
    }

    static void setMacro(RuleListMessage message, int i, AnalyticsEvent macro) {
        macro.getClass();
        ProtoList macros = message.macroList;
        if (!macros.isModifiable()) {
            message.macroList = ProtoMessage.mutableCopy(macros);
        }
        message.macroList.set(i, macro);
    }

    public final boolean hasVersion() {
        // Bit 0 of bitField0 records whether version was set.
        if ((this.bitField0 & 1) != 0) {
            return true;
        }
        return false;
    }

    public final int getRuleCount() {
        return this.ruleList.size();
    }

    public final Settings2 getRule(int i) {
        return (Settings2) this.ruleList.get(i);
    }

    public final int getMacroCount() {
        return this.macroList.size();
    }

    public final AnalyticsEvent getMacro(int i) {
        return (AnalyticsEvent) this.macroList.get(i);
    }

    public final List getRuleList() {
        return this.ruleList;
    }

    public final List getMacroList() {
        return this.macroList;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is shifted down by one. Selector 1 returns 1, which build treats as already
        // initialized; 4 returns a new empty message, 5 a new builder and 6 the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Settings2.class, "", AnalyticsEvent.class, "", ""});
            case 3:
                return new RuleListMessage();
            case 4:
                return new RuleListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
