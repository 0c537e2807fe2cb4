// Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv, not served here): an
// item of an indexed list. IndexableLayout groups items by the pinyin initial of getFieldIndexBy() and
// hands each item its full pinyin through setFieldPinyinIndexBy.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
