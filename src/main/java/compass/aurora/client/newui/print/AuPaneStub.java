/*
 * Implements a pane that shows forms as CardLayout cards, with each form created by reflection
 * from its class name. switchForm runs three steps in order: create the form once and cache it by
 * name, prepare it once, then resume it and show it as a card or open it as a dialog. If any step
 * throws, the previous form and dialog are restored before the error is rethrown. alert pauses the
 * active form, shows a warning box, then resumes it, or falls back to an empty form. Form
 * parameters are kept as Application properties.
 */
package compass.aurora.client.newui.print;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.Form;
import compass.aurora.client.ui.PaneContainer;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

public class AuPaneStub extends AuPane {
   private static final String CREATE_FORM_FAILURE = "Ошибка при создании экранной формы";
   private static final String PREPARE_FORM_FAILURE = "Ошибка при инициализации экранной формы";
   private static final String RESUME_FORM_FAILURE = "Ошибка при отображении экранной формы";
   private Application application;
   private AuForm activeForm;
   private AuDialog activeDialog;
   /**
    * Maps each form name, which is also its class name, to the one cached instance; it is
    * synchronized because forms may be looked up from more than one thread.
    */
   private Map<String, Form> forms = Collections.synchronizedMap(new HashMap<>(4));
   /**
    * Forms whose prepare has already succeeded, so prepare runs at most once per cached instance.
    */
   private Set<Form> preparedForms = Collections.synchronizedSet(new HashSet<>(4));
   private CardLayout cardLayout;

   public AuPaneStub() {
      cardLayout = new CardLayout();
      setLayout(cardLayout);
   }
   @Override
   public void setApplication(Application application) {
      this.application = application;
   }

   @Override
   public void start() {
   }

   @Override
   public void switchForm(String formName) throws AuException {
      switchForm(formName, true);
   }
   @Override
   public void switchForm(String formName, boolean addToHistory) throws AuException {
      // The current form and dialog are saved first so a failure in any later step can put them
      // back.
      AuDialog prevDialog = getActiveDialog();
      AuForm prevForm = getActiveForm();
      try {
         ensureExistence(formName);
         ensurePreparation(formName);
         performResume(formName);
      } catch (Exception ex) {
         LoggerContainer.error(ex);
         if(prevForm!=null) {
            setActiveForm(prevForm);
            // Card names come from formName in ensureExistence, and formName is the class name
            // given to Class.forName, so the previous form's class name finds its card again.
            cardLayout.show(AuPaneStub.this, prevForm.getClass().getName());
         }
         if(prevDialog!=null) {
            setActiveDialog(prevDialog);
            prevDialog.setVisible(true);
         }
         // AuExceptions pass through unchanged; anything else, such as a ClassCastException from
         // performResume, is wrapped.
         if(ex instanceof AuException) {
            throw (AuException)ex;
         } else {
            throw new AuErrorException("Ошибка при переключении формы", ex);
         }
      } finally {
         // Runs after both success and failure so the pane repaints and takes focus in either
         // state.
         repaint();
         revalidate();
         requestFocus();
      }
   }

   /*
    * убедиться в существовании экранной формы
    */
   private void ensureExistence(String formName) throws AuErrorException {
      if(!forms.containsKey(formName)) {
         Form newForm;
         try {
            newForm = instantiateForm(formName);
         } catch (Exception ex) {
            throw new AuErrorException(CREATE_FORM_FAILURE, ex);
         }
         forms.put(formName, newForm);
         // Only AuForm instances become cards; other Form types, such as dialogs, are cached but
         // never added to the layout.
         if (newForm instanceof AuForm)
            this.add((AuForm)newForm, formName);
      }
   }

   private void ensurePreparation(String formName) throws AuErrorException {
      // Any open dialog is paused and disposed before the next form is prepared, so at most one
      // dialog is active.
      closeActiveDialog();
      Form nextForm = forms.get(formName);
      if(!preparedForms.contains(nextForm)) {
         try {
            if (nextForm instanceof AuForm) {
               ((AuForm)nextForm).setSize(getSize());
               ((AuForm)nextForm).validate();
            }
            nextForm.prepare();
         } catch (Exception ex) {
            throw new AuErrorException(PREPARE_FORM_FAILURE, ex);
         }
         // The form is marked only after prepare returns, so a failed prepare is tried again on
         // the next switch.
         preparedForms.add(nextForm);
      }
   }

   private void performResume(String formName) throws Exception {
      Form nextForm = forms.get(formName);
      // The form is made active before resume is called, so code inside resume already sees it
      // through getActiveForm. A Form that is not an AuDialog is cast to AuForm.
      if(nextForm instanceof AuDialog) {
         setActiveDialog((AuDialog)nextForm);
      } else {
         setActiveForm((AuForm)nextForm);
      }
      try {
         nextForm.resume();
      } catch (Exception e) {
         String message = RESUME_FORM_FAILURE;
         // For an AuException the message is the fixed text plus ". " plus the cause's message;
         // other causes keep only the fixed text.
         if(e instanceof AuException)
            message += ". " + e.getMessage();
         throw new AuErrorException(message, e);
      }
      if (nextForm instanceof AuDialog) {
         ((AuDialog)nextForm).setVisible(true);
      } else {
         ((AuForm)nextForm).switchTableFilters();
         cardLayout.show(AuPaneStub.this, formName);
      }
   }

   @Override
   public void closeActiveDialog() {
      if(getActiveDialog()!=null) {
         getActiveDialog().pause();
         getActiveDialog().dispose();
         setActiveDialog(null);
      }
   }

   @Override
   public void clearPaneCache() {
      closeActiveDialog();
      forms.clear();
   }

   @Override
   protected String getDefaultFormName() {
      return "";
   }

   @Override
   protected AuCriteria getSearchCriteria() {
      return null;
   }

   @Override
   protected ObjectStorage getDataBroker() {
      return application.getObjectStorage();
   }
   @Override
   public Application getApplication() {
      return application;
   }
   @Override
   public ObjectStorage getObjectStorage() {
      return getApplication().getObjectStorage();
   }
   @Override
   public ActionContainer getActionContainer() {
      return getApplication().getActionContainer();
   }
   @Override
   public PaneContainer getPaneContainer() {
      return getApplication().getPaneContainer();
   }
   @Override
   public AuForm getActiveForm() {
      return activeForm;
   }
   private void setActiveForm(AuForm activeForm) {
      this.activeForm = activeForm;
   }
   @Override
   public void alert(Throwable e, boolean resumeForm) {
      alert(e.getMessage(), resumeForm);
      LoggerContainer.error(e);
   }
   @Override
   public void alert(String message, boolean resumeForm) {
      // The form is paused before the modal box opens and resumed only after the user closes it.
      getActiveForm().pause();

      String title = "Системное сообщение";
      JOptionPane.showMessageDialog(
         getApplication().getVisualComponent(),
         message,
         title,
         JOptionPane.WARNING_MESSAGE);

      try {
         // Whether the form is resumed depends on the form's own isResumeForm, not on the
         // resumeForm argument.
         if(getActiveForm().isResumeForm()) {
            getActiveForm().resume();
         }
         getActiveForm().revalidate();
      } catch (Exception e) {
         LoggerContainer.error(e);
         JOptionPane.showMessageDialog(
            getApplication().getVisualComponent(),
            RESUME_FORM_FAILURE,
            title,
            JOptionPane.WARNING_MESSAGE);
         try {
            // If resuming fails, the pane switches to the intro EmptyForm by class name; a failure
            // there is only logged, so alert never throws.
            switchForm("compass.aurora.client.ui.intro.EmptyForm");
         } catch (Exception ex) {
            LoggerContainer.error(ex);
         }
      }
   }

   @Override
   public void alert(String message) {
      alert(message, false);
   }
   @Override
   public void alert(Exception e) {
      alert(e, false);
   }

   @Override
   public void addFormParameter(String key, String value) {
      getApplication().putProperty(key, value);
   }
   @Override
   public String getFormParameter(String key) {
      String value = (String)getApplication().getProperty(key);
      // A missing property is returned as an empty string, never null.
      return value == null ? "" : value;
   }
   @Override
   public void clearFormParameters() {
      getApplication().clearProperties();
   }
   @Override
   public void resume(boolean resumeForm) {
      try {
         if(getActiveForm().isResumeForm()) {
            getActiveForm().resume();
         }
         // The active form's class name is used as the card name, matching the name under which it
         // was added.
         cardLayout.show(AuPaneStub.this, getActiveForm().getClass().getName());
      } catch (Exception e) {
         alert(e);
      }
   }
   /**
    * The class must declare a constructor taking exactly one AuPane; the pane passes itself, so
    * each form is bound to this pane.
    */
   private Form instantiateForm(String formClassName) throws Exception {
      Class[] parameterTypes = { AuPane.class };
      Object[] initargs = { this };
      Class cAuForm = Class.forName(formClassName);
      Constructor constructor = cAuForm.getDeclaredConstructor(parameterTypes);
      return (Form)constructor.newInstance(initargs);
   }
   @Override
   public AuDialog getActiveDialog() {
      return activeDialog;
   }
   private void setActiveDialog(AuDialog activeDialog) {
      this.activeDialog = activeDialog;
   }
}
