/*
 * Provides the Open and Create actions for a claim's list of documents. Both are enabled only for
 * a single selected row, and their checker has ClaimDocsListFormTransformer recompute its open,
 * edit and create flags from that row. Each action maps the row's name to a damage sorting
 * document, a discount request or a letter, and builds an AuCriteria filter for it. The chosen
 * form is then opened through CommandSwitchForm under the Претензии root level; Create first makes
 * the document through the transformer.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.data.impl.ClaimDocsListFormTransformer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.newui.manager.claims.widget.impl.DamageSortingListForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.DiscountRequestForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.EditDamageSortingListForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.EditDiscountRequestForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.EditNoticeLetterForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.NoticeLetterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.util.concurrent.ExecutionException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * 
 * Команды для работы со списком редактируемых документов
 * 
 * 
 *
 */
public class ClaimsDocsListFormCommands
{
	/**
	 * Command names passed to the Open and Create superclass constructors.
	 */
	public static final String OPEN="OPEN";
	public static final String CREATE="CREATE";
	
	/**
	 * Opens the selected document, choosing an edit form when the transformer reports edit rights
	 * and a read-only form otherwise.
	 */
	public static class Open extends BaseAction
	{
		private GenericWidget widget;
		
		public Open(Director director, GenericWidget widget)
		{
			super(OPEN,
					"Открыть", 
					UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN,11f,
							UIManager.getColor("Widget.headerTextColor")), 
					"Открыть документ для прсмотра или редактирования", null, null, director);
			setActionCode(0);
			
			this.widget = widget;
			
			// The checker first requires exactly one selected row. Only then does it refresh the
			// transformer's flags from the selected data, so the action is enabled when the
			// document can be opened or edited.
			ActionCheckerImpl actionChecker=new ActionCheckerImpl();
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget)
			{
                @Override
                public boolean check() throws Exception 
                {
                	ClaimDocsListFormTransformer transformer=(ClaimDocsListFormTransformer)((WidgetDirector)director).getTransformer();
                    if(!super.check())
                    	return false;
                    else
                    {
                        transformer.updateButtonsState(getData());
                        
                        return transformer.isCanOpen() || transformer.isCanEdit();
                    }
                }
            });			
			setChecker(actionChecker);
		}	
		
		@Override
		protected void doIt() throws Exception 
		{
			// Relies on the single selection the checker enforced. It also relies on the edit flag
			// the transformer holds from its last updateButtonsState call, rather than recomputing
			// that flag.
			ClaimDocsListItemModel selectedModel = (ClaimDocsListItemModel)widget.getSelectedObject();
			ClaimDocsListFormTransformer transformer = (ClaimDocsListFormTransformer)((WidgetDirector)director).getTransformer();
			
			String formName;
			AuCriteria criteria = new AuCriteria();
			// Names are trimmed and compared ignoring case, so " акт разбраковки " matches. Damage
			// sorting and discount request forms are filtered by the claim's OID, while letters
			// need a case-sensitive "Письмо" prefix and are filtered by the row's own id.
			if (selectedModel.getName().trim().equalsIgnoreCase("Акт разбраковки")) 
			{
                if(transformer.isCanEdit()) 
                {					
					// The form name is the form class's full name, then "#", then the document
					// title, for example EditDamageSortingListForm's class name followed by "#Акт
					// разбраковки".
					formName = EditDamageSortingListForm.class.getName() + "#Акт разбраковки";
				} 
                else 
                {
					formName = DamageSortingListForm.class.getName() + "#Акт разбраковки";
				}
				criteria.setCriterion("ClaimId", transformer.getClaim().getOid());
			} 
			else if (selectedModel.getName().trim().equalsIgnoreCase("Запрос на скидку")) 
			{
                if(transformer.isCanEdit()) 
				{
					formName = EditDiscountRequestForm.class.getName() + "#Запрос на скидку";
				} 
                else 
				{
					formName = DiscountRequestForm.class.getName() + "#Запрос на скидку";
				}
				criteria.setCriterion("ClaimId", transformer.getClaim().getOid());
			} 
			else if (selectedModel.getName().trim().startsWith("Письмо")) 
			{
                if(transformer.isCanEdit()) 
				{
					formName = EditNoticeLetterForm.class.getName() + "#Письмо";
				}
                else 
				{
					formName = NoticeLetterForm.class.getName() + "#Письмо";
				}
				// A letter is opened by its own id, turned into an Integer and wrapped in an OID,
				// rather than by its claim.
				criteria.setCriterion("OID", new OID(Integer.valueOf(selectedModel.getId())));
			} 
			else 
			{
				// Any other name stops here with an error, so no form switch happens.
				throw new AuErrorException("Документ " + selectedModel.getName() + " не определен");
			}
		    
		    // Switches to the chosen form, passing the form name, the filter and the Претензии
		    // root level as parameters; director and formNode are inherited.
		    CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
		    commandSwitchForm.putParameter("param_form_name", formName);
		    commandSwitchForm.putParameter("param_filter", criteria);
		    commandSwitchForm.putParameter("param_root_level_name", "Претензии");
		    commandSwitchForm.actionPerformed(null);
		}
	}	
	
	/**
	 * Creates the document for the selected row and then opens it for editing. The work is split
	 * over the BackgroundAction steps: beforeDoing picks the form and the creation logic, doIt
	 * runs that logic, and onSuccess or onError reports the result.
	 */
	public static class Create extends BackgroundAction
	{
		/**
		 * One creation step per document kind, chosen in beforeDoing and run in doIt.
		 */
		private interface CreationLogic 
		{
			void create() throws Exception;
		}
		
		private GenericWidget widget;
		/**
		 * formName, formCrit and creationLogic carry state from beforeDoing to doIt and onSuccess.
		 * Each beforeDoing replaces formCrit with a fresh criteria, so filters from an earlier
		 * creation do not carry over.
		 */
		private String formName;
		private AuCriteria formCrit;
		private CreationLogic creationLogic;
		
		public Create(Director director, GenericWidget widget)
		{
			super(CREATE,
					"Создать", 
					UiUtils.createDefaultIcon(FontAwesome.PLUS,11f,
							UIManager.getColor("Widget.headerTextColor")), 
					"Создать документ", null, null, director);
			setActionCode(0);
			
			this.widget = widget;		
			
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// Enables the action for exactly one selected row whose refreshed transformer flags
			// allow creation.
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget)
			{
                @Override
                public boolean check() throws Exception 
                {
                	ClaimDocsListFormTransformer transformer=(ClaimDocsListFormTransformer)((WidgetDirector)director).getTransformer();
                    if(!super.check())
                    	return false;
                    else
                    {
                        transformer.updateButtonsState(getData());
                        
                        return transformer.isCanCreate();
                    }
                }
            });			
			setChecker(actionChecker);
		}		
		
		@Override
		protected void beforeDoing() throws Exception 
		{
			formCrit = new AuCriteria();
			ClaimDocsListItemModel selectedModel = (ClaimDocsListItemModel)widget.getSelectedObject();
			ClaimDocsListFormTransformer transformer = (ClaimDocsListFormTransformer)((WidgetDirector)director).getTransformer();
			
			// Matching mirrors Open, except that letters also match a name containing lowercase
			// "письмо" anywhere, without trimming.
			if (selectedModel.getName().trim().equalsIgnoreCase("Акт разбраковки")) 
			{
				formName = EditDamageSortingListForm.class.getName() + "#Акт разбраковки";
				// The damage sorting form is filtered by the claim OID object itself, while the
				// discount request below uses its string form.
				formCrit.setCriterion("ClaimId", transformer.getClaim().getOid());
				
				creationLogic = new CreationLogic() 
				{					
					@Override
					public void create() throws Exception 
					{
						// The value create returns is not kept, so the form opens filtered by
						// ClaimId alone.
						transformer.create(DamageSortingList.class.getName(), 
								new AuCriteria("ClaimId", transformer.getClaim().getOid()));						
					}
				};
			}
			else if (selectedModel.getName().trim().equalsIgnoreCase("Запрос на скидку")) 
			{
				formName = EditDiscountRequestForm.class.getName() + "#Запрос на скидку";
				formCrit.setCriterion("ClaimId", transformer.getClaim().getOid().toString());
				
				creationLogic = new CreationLogic() 
				{					
					@Override
					public void create() throws Exception 
					{
						// The same formCrit is passed to create while it holds only ClaimId. The
						// returned value is then added as OID, so the form opens filtered by both.
						formCrit.setCriterion("OID", 
								transformer.create(DiscountRequest.class.getName(), formCrit));						
					}
				};
			} 
			else if (selectedModel.getName().trim().startsWith("Письмо") || 
					selectedModel.getName().contains("письмо")) 
			{
				// a claim in state 0 is new
				if(transformer.getClaim().getState() == 0)
				{
					// Thrown in beforeDoing, before any creation logic is assigned for this row.
					throw new AuErrorException("Создание письма не доступно для новой претензии.");
				}
				
				// Letters get no ClaimId in formCrit; only the OID added after creation filters
				// the form.
				formName = EditNoticeLetterForm.class.getName() + "#Письмо";
				
				creationLogic = new CreationLogic() 
				{					
					@Override
					public void create() throws Exception 
					{
						AuCriteria crit = new AuCriteria("ClaimId", transformer.getClaim().getOid().toString());
						// Template is "true" only when the selected row's StateNumber is 200; for
						// example, 150 gives "false". intValue is called on getStateNumber, so it
						// must not be null.
						if (selectedModel.getStateNumber().intValue() == 200) {
							crit.setCriterion("Template", "true");
						} else {
							crit.setCriterion("Template", "false");
						}
						
						formCrit.setCriterion("OID", 
								transformer.create(NoticeLetter.class.getName(), crit).toString());						
					}
				};
			} 
			else 
			{
				throw new AuErrorException("Документ " + selectedModel.getName() + " не определен");
			}
		}
		
		@Override
		protected void doIt() throws Exception 
		{	
			// creationLogic is assigned only in beforeDoing, so that step must have finished for
			// this call to work.
			creationLogic.create();
		}
		
		@Override
		protected void onSuccess(Object param) throws Exception 
		{
		    // Opens the edit form with the name and filter prepared earlier, including the OID
		    // added by creation for discount requests and letters.
		    CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
		    commandSwitchForm.putParameter("param_form_name", formName);
		    commandSwitchForm.putParameter("param_filter", formCrit);
		    commandSwitchForm.putParameter("param_root_level_name", "Претензии");
		    commandSwitchForm.actionPerformed(null);		
		}
		
		@Override
		protected void onError(Exception exception) 
		{
			// A failure wrapped in ExecutionException is unwrapped, so the message box shows the
			// underlying exception's message instead of the wrapper's.
			Throwable throwable = (exception instanceof ExecutionException) ? exception.getCause() : exception; 
			
			// The message box goes through the applet's FormDirector, so appNode must be a
			// MainApplet.
			FormDirector formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
			formDirector.showMessageBox("Ошибка создания документа:\n"+throwable.getMessage(), 
					formNode, NotifyDialogForm.Type.ERROR);
		}
	}
}
