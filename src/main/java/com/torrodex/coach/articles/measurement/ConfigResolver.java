package com.torrodex.coach.articles.measurement;

/**
 * Interfață pentru furnizarea configurației în execuția scriptului.
 */
public interface ConfigResolver {

    /**
     * Rezolvă valoarea pentru o cheie de configurație.
     */
    String resolve(String key);
}
