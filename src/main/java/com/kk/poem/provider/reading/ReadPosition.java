package com.kk.poem.provider.reading;

/**
 * Where the reader of a poetry collection stopped: the collection (topic) and the sentence
 * (article) that was first on screen.
 */
public class ReadPosition {
    public String topicId;
    public String articleId;
}
