/*
 * List entry with an image resource id, a title and a subtitle. It reports view type 0, so
 * ItemAdapter binds it as an image row.
 */
package app.guide;

public class ImageItem implements ListItem {
    public int imageRes;
    public String title;
    public String subtitle;

    public ImageItem(int imageRes, String title, String subtitle){
        this.imageRes = imageRes;
        this.title = title;
        this.subtitle = subtitle;

    }

    @Override
    public int getViewType() {
        return 0;
    }
}
