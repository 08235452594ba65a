/*
 * Loads one notice letter in init and shows it through a header datasource and a body datasource.
 * Each datasource gets its own generic wrapper, set up by a separate POJO descriptor. Both views
 * convert the same stored letter into a NoticeLetterModel, so init must run before refresh.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJONoticeLetterBodyDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJONoticeLetterHeaderDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class NoticeLetterFormTransformer extends AbstractTransformer {
	private NoticeLetter noticeLetter;

	public NoticeLetterFormTransformer(Application app, Object param) {
		super(app, param);
	}

	/**
	 * The two name checks are separate ifs and each builds a fresh wrapper. An unmatched name
	 * returns null without registering anything.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("NOTICE_LETTER_HEADER_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJONoticeLetterHeaderDescriptor()); 
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("NOTICE_LETTER_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJONoticeLetterBodyDescriptor()); 
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	/**
	 * A null param leaves the data as it is. The branch is chosen by the datasource's own name,
	 * and both branches convert the same letter to the same model class.
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		if (param != null) {
			Datasource datasource = getDatasource(dataSourceName);
			if (datasource.getName().equalsIgnoreCase("NOTICE_LETTER_HEADER_MODEL_DS")) {
				datasource.setData(datasource.getWrapper().convertToDataModel(noticeLetter, NoticeLetterModel.class.getName()));
			}
			if (datasource.getName().equalsIgnoreCase("NOTICE_LETTER_MODEL_DS")) {
				datasource.setData(datasource.getWrapper().convertToDataModel(noticeLetter, NoticeLetterModel.class.getName()));
			}
		}
	}

	public void reload(String dataSourceName, Object param) throws Exception {
	}

	public void validate(String dataSourceName) throws Exception {
	}

	public void send(String dataSourceName) throws Exception {
	}

	/**
	 * The param must be an AuCriteria, because the cast fails for any other type.
	 */
	public void init(Object param) throws Exception {
		this.noticeLetter = (NoticeLetter) this.objectStorage.get(NoticeLetter.class.getName(),
				(AuCriteria) param);
	}

	public NoticeLetter getNoticeLetter() {
		return noticeLetter;
	}
}
