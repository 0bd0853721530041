/*
 * Adds nothing to PromptNode, so it compares and hashes by group alone.
 */
package com.torrodex.coach.articles.prompt;

public class DefaultPromptNode extends PromptNode {

}
