/*
 * Contract for list entries: getViewType tells ItemAdapter which row layout to inflate and bind.
 */
package app.guide;

public interface ListItem {
    int getViewType();

}
