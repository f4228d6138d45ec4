/*
 * List entry holding a header's text, reported to the adapter as view type 1.
 */
package app.guide;

public class HeaderItem implements ListItem {
    public String text;

    public HeaderItem(String text){
        this.text = text;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
