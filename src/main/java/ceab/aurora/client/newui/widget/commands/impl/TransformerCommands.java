/*
 * Holds lifecycle command names and one deprecated action, Init, which initialises a widget
 * director's transformer with a parameter given at construction. doIt casts the director to
 * WidgetDirector and calls the transformer's init. After that, onSuccess finishes loading through
 * afterLoading, and onError reports to onLoadingFailure.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;

/**
 * Команды управления жизненным циклом трансформеров
 */
@Deprecated
public class TransformerCommands {
  public static final String INIT = "INIT";
  public static final String RELOAD = "RELOAD";

  @Deprecated
  public static class Init extends BackgroundAction {
    private Object param;
    private WidgetDirector widgetDirector;
    private Transformer transformer;

    public Init(Director director, Object param) {
      super(INIT, director);
      // Action code 0 is set and the action is marked synchronized before it can run.
      setActionCode(0);
      this.param = param;
      this.setSynchronizedAction(true);
    }

    protected void doIt() throws Exception {
      // The director must be a WidgetDirector, and the field set here is what both callbacks use.
      widgetDirector = (WidgetDirector) director;
      transformer = widgetDirector.getTransformer();
      transformer.init(param);
    }

    protected void onSuccess(Object result) throws Exception {
      UiUtils.dumpIsEDT(this);
      widgetDirector.afterLoading();
      // afterLoading runs before the base success handling; in onError the base handling runs
      // first, then onLoadingFailure.
      super.onSuccess(result);
    }

    protected void onError(Exception e) {
      super.onError(e);
      widgetDirector.onLoadingFailure(e);
    }
  }
}
