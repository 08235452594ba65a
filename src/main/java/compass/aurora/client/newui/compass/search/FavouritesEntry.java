package compass.aurora.client.newui.compass.search;

/**
 * A custom class for creating the {@code CustomFavouritesComboBox} entries, containing both the list's
 * 'display name' (the entry's label) and the 'internal' alias.
 */
public class FavouritesEntry {

    private final String label;
    private final String alias;
    private final String list;

    public FavouritesEntry(String label, String alias, String list) {
        this.label = label;
        this.alias = alias;
        this.list = list;
    }

    public String getLabel() {
        return label;
    }

    public String getAlias() {
        return alias;
    }

    public String getList() {
        return list;
    }

}
