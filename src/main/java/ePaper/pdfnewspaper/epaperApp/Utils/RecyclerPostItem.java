/*
 * Holds one post's text; the constructor stores it through the setter, so both ways of setting it
 * write the same field.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

public class RecyclerPostItem {
    private String postContent;

    public RecyclerPostItem(String content)
    {
        setPostContent(content);
    }

    public String getPostContent() {
        {
            return postContent;
        }
    }
    public void setPostContent(String content)
    {
        postContent = content;
    }
}
