/*
 * Root table holding a version number and a vector of article tables; getRootAsArticleList locates
 * it in a buffer.
 */
package com.torrodex.coach.articles.flatbuffer;

import com.torrodex.coach.coaching.output.coaching.Article;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ArticleList extends FlatTable {

    public static ArticleList getRootAsArticleList(ByteBuffer buffer) {
        return getRootAs(buffer, new ArticleList());
    }

    public static ArticleList getRootAs(ByteBuffer buffer, ArticleList articleList) {
        // Switches the shared buffer to little-endian, then adds the root offset stored at the
        // current position to that position to find the table.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return articleList.wrap(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }
    public ArticleList wrap(int offset, ByteBuffer buffer) {
        initFrom(offset, buffer);
        return this;
    }

    public void initFrom(int offset, ByteBuffer buffer) {
        init(offset, buffer);
    }

    public Article getItem(Article article, int index) {
        int offset = offset(6);
        // Each vector element is a 4-byte relative offset that indirect follows to the article
        // table; a missing vector gives null.
        return offset != 0 ? article.wrap(indirect(vectorStart(offset) + index * 4), buffer) : null;
    }

    public int getCount() {
        int offset = offset(6);
        return offset != 0 ? readIndirectInt(offset) : 0;
    }

    public int getVersion() {
        int offset = offset(4);
        return offset != 0 ? buffer.getInt(offset + position) : 0;
    }
}
