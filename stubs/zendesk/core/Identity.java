// Stand-in for Zendesk's core SDK Identity: who the helpdesk requests come from.
package zendesk.core;

public interface Identity {
}
