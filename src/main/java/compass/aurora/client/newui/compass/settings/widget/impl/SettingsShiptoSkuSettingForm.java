/*
 * Builds the ship-to SKU settings screen: a paginated grid with a header, checkbox selection and
 * validation, framed on all four sides, fills the content panel next to the inherited search and
 * clear-search buttons. createUi constructs the grid, stores its node name in the static
 * CENTER_WIDGET_NAME, lays it out, adds the search buttons and prepares their palettes.
 * makeDirector creates SettingsShiptoSkuSettingFormDirector from a stored page size.
 * setSearchButtonsActive switches both search buttons between an inactive and an active look,
 * using the palettes and foreground saved by initSearchButtons.
 */
package compass.aurora.client.newui.compass.settings.widget.impl;

import compass.aurora.client.newui.MouseHoverAnimationAdapter;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.settings.data.model.SettingsModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;

import core.aurora.service.ParamStorage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Form for ship-to sku settings
 *
 */
public class SettingsShiptoSkuSettingForm extends GenericForm {
  
  /**
   * Assigned in createUi; null before that.
   */
  private PaginatedNavigationGridWidget centerWidget;
  /**
   * Static: each createUi call replaces it with the latest grid's node name, which other code can
   * use to find the grid among this form's children.
   */
  public static String CENTER_WIDGET_NAME;
  
  /**
   * Original foreground of the search button, restored on both buttons when they are set inactive.
   */
  private Color searchButtonsForegroundMem;

  // CONSTRUCTORS
  public SettingsShiptoSkuSettingForm(String formName, UiNode parentFormNode, Object _currentElementKey, String defaultTreeName) {
    super(formName, parentFormNode, _currentElementKey, defaultTreeName);
  }

  @Override
  public void createUi() throws Exception {
    // center
    centerWidget = new PaginatedNavigationGridWidget(null, this,
        SettingsModelDescriptorsFactory.createTableDescriptor("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS"),
        true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
    centerWidget.enableHeader(true);
    centerWidget.enableCheckboxSelection(true);
    centerWidget.enableValidation();
    addChildNode(centerWidget);
    // Written after addChildNode, so the name matches a child that is already registered.
    CENTER_WIDGET_NAME = centerWidget.getNodeName();
    // setup layout
    this.getContentPanel().setLayout(new BorderLayout());
    this.getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

    addSearchButton();

    // Runs after addSearchButton, because it reads listeners from the inherited
    // searchPrefilterButton and clearSearchPrefilterButton.
    initSearchButtons();
    
    // Set only once every earlier step has completed without throwing.
    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector() {
    // No transformer parameter (null) is passed; a page-size value that is not numeric makes
    // Integer.parseInt throw NumberFormatException.
    return new SettingsShiptoSkuSettingFormDirector(this, null, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
  }
  
  private void initSearchButtons() {
    searchButtonsForegroundMem = searchPrefilterButton.getForeground();
    for (MouseListener l : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
      if (l instanceof MouseHoverAnimationAdapter) {
        MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;
        // The colours in place are saved as "inactive", the search-on colours are set and saved as
        // "active", and setPreviousPalette is called only once both exist.
        listener.saveCurrentPalette("inactive");
        listener.setTransitionColors( 
            UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground")
          , UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover")
          , UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive")
        );
        listener.saveCurrentPalette("active");
        listener.setPreviousPalette();
      }
    }
  }

  public void setSearchButtonsActive(boolean active) {
    for (MouseListener listener : 
         ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())
    ) {
      if (listener instanceof MouseHoverAnimationAdapter) {
        // Every hover adapter found on either button moves to the chosen palette, and its colour
        // is applied to both buttons, so the last adapter found sets the final background.
        Color newBackground = ((MouseHoverAnimationAdapter)listener).moveToPalette(active ? "active" : "inactive");
        
        searchPrefilterButton.setBackground(newBackground);
        clearSearchPrefilterButton.setBackground(newBackground);
        
        // When active, both buttons use the search-on foreground; otherwise they get the
        // remembered original.
        searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
        clearSearchPrefilterButton.setForeground(active ?  UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
        
        // Icons are recreated at size 14 in the search-on colour when active, or the widget header
        // text colour when not.
        searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
        clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
        
      }
    }
  }
}
