/*
 * Builds, in one constructor, the column description for a claim header form whose rows are
 * ClaimHeaderModel objects. Each field is an AuGridObjectPair that joins a label with an anonymous
 * ObjectAccessor, gets a placement through putConstraints and a width, sometimes gets a maximum
 * length, and is then registered with addColumn. Read-only fields override only getValue and are
 * added with the one-argument addColumn. Editable fields also override setValue, which writes a
 * String into the model and then marks this descriptor as changed, and they are added with
 * addColumn(field, true). The first placement value splits the fields into four sets, numbered 0
 * to 3, and the second counts positions from 0 inside each set.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Klasa odpowiadaj za utworzenie opisania modelu ClaimHeaderModel.
 * 
 * Klasa ta dziedziczy po TableModelDescriptor, który zawiera m.in. metody 
 * inicjujące opis danego modelu
 */
public class CreateClaimHeaderModelDescriptor extends TableModelDescriptor {
	
	/**
	 * The whole layout is fixed here at construction time, and no other method of this class is
	 * shown that changes it afterwards.
	 */
	public CreateClaimHeaderModelDescriptor(String descriptorName){
		// The name is only handed to the superclass constructor; the columns below are then added
		// one at a time, set by set, in the order they are built.
		super(descriptorName); //nadajemy nazwę modelu danych z którym będzie pracować
		//wywoływany jest tutaj konstruktor modelu nadrzędnego

		//szerokości kolumn
		final int DEFAULT_FIELD_WIDTH_DIFFERENT =65; 
		// This is the narrow width for the six page-count and photo-count fields in set 3, whose
		// input is capped at three characters; the other fields that are given a width use 131.
		final int DOCS_COUNT_FIELDS_COLUMN_WIDTH = 26;
		
		// The first set, with first placement value 0, holds eight fields at positions 0 through
		// 7, and all of them are read-only because none of their accessors overrides setValue.
		AuGridObjectPair claimNumber = new AuGridObjectPair(
				"№ претензии",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						// Every accessor casts its argument to ClaimHeaderModel, so this
						// descriptor must only be used with rows of that type. Any other object
						// makes the cast throw ClassCastException, and the throws clause of
						// getValue lets it reach the caller.
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getClaimNumber();
					}
		});
		claimNumber.putConstraints(0,0); //definiujemy w którym wierszu jakaie pole będzie umieszczone
										//delegujemy do metody putConstraints, jaka kolumna w ramach wierszu
			
		claimNumber.setFieldWidth(131); //ustalamy szerokości kolumn				
		// Read-only columns use the one-argument addColumn, while every editable column further
		// down passes true as a second argument.
		addColumn(claimNumber); //dodajemy go do opisu modelu
		
		//pozostałę pola zostaną dodane analogicznie
		
		//pole dla wyświetlenia statusu wiersza
		AuGridObjectPair stateAsString = new AuGridObjectPair(
				"Состояние",new ObjectAccessor(){
			// Like the claim number, this accessor only reads, so the state text can be shown but
			// never written back through this descriptor.
			@Override
			public Object getValue(Object model) throws Exception {
				ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
				return claimHeaderModel.getStateAsString();
			}
		});		
		// Same first value as the claim number, so it stays in set 0, and the next position, so it
		// follows the claim number.
		stateAsString.putConstraints(0, 1);
		stateAsString.setFieldWidth(131);
		addColumn(stateAsString);
		
		//pole z walutą zamówienia
		AuGridObjectPair currency = new AuGridObjectPair(
			"Валюта (заказа)", new ObjectAccessor(){
				@Override
				public Object getValue(Object model) throws Exception {
					ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
					return claimHeaderModel.getCurrency();
				}
		});
		currency.putConstraints(0,2);
		currency.setFieldWidth(131);
		addColumn(currency);
		
		//data sporządzenia dokumentu
		//używamy wersji putConstraints przyjmującej więcej argumentów
		AuGridObjectPair date = new AuGridObjectPair(
			"Дата составления",new ObjectAccessor(){
				@Override
				public Object getValue(Object model) throws Exception {
					ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
					return claimHeaderModel.getDate();
				}
		});
		
		// The date uses the five-argument form of putConstraints, but its first two values still
		// place it at set 0, position 3, after number, state and currency.
		date.putConstraints(0,3,1,0,0);
		date.setFieldWidth(131);
		addColumn(date);
		
		//NUmer zamówienia i data zamówienia klienta
		AuGridObjectPair order = new AuGridObjectPair(
				"№ заказа, дата", new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getOrderNumber();
				}
		});
				
		// Position 4 in set 0; the value shown is whatever getOrderNumber returns.
		order.putConstraints(0,4);
		order.setFieldWidth(131);
		addColumn(order);
		
		//Kod klienta
		AuGridObjectPair distributorCode = new AuGridObjectPair(
				"Код клиента",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getDistributorCode();
					}
		});
		distributorCode.putConstraints(0,5);
		distributorCode.setFieldWidth(131);
		addColumn(distributorCode);
		
		//nazwa klienta - tu analogicznie
		AuGridObjectPair distributorName = new AuGridObjectPair(
				"Клиент",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getDistributorName();
					}
		});
		// Client name and delivery address are never passed to setFieldWidth, so their width stays
		// as AuGridObjectPair and the five-argument constraints leave it, not the 131 used by
		// their neighbours.
		distributorName.putConstraints(0,6,3,0,0);
		addColumn(distributorName);
		
		//adres dostawy
		AuGridObjectPair deliveryAddress = new AuGridObjectPair(
				"Адрес доставки",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getOrderDeliveryAddress();
					}
		});
		deliveryAddress.putConstraints(0,7,3,0,0);
		addColumn(deliveryAddress);
		
		//FIO Represenatanta Handlowego
		AuGridObjectPair manager = new AuGridObjectPair(
				"Ф.И. террит. предст.",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getAreaSalesManager();
					}
		});

		// Set 1 starts here. The manager and vehicle-number fields are still read-only, and from
		// position 2 of this set onward every field is editable.
		manager.putConstraints(1,0);
		manager.setFieldWidth(131);
		addColumn(manager);
		
		//nr środka transportu
		AuGridObjectPair branding = new AuGridObjectPair(
				"№ транспортного ср-ва",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getBranding();
					}
		});

		branding.putConstraints(1,1);
		branding.setFieldWidth(131);
		addColumn(branding);
		
		//nr plomby
		AuGridObjectPair sealNumber = new AuGridObjectPair(
				"№ пломбы",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getSealNumber();
					}
						
					// The incoming value is cast to String and stored in the model, and
					// setModelChanged(true) runs only after the setter returns. A non-String value
					// throws ClassCastException before the model is touched, and a setter that
					// throws leaves the changed flag as it was. The outer class name makes the
					// call go to the descriptor rather than to the anonymous accessor.
					@Override
					public void setValue(Object model, Object value) throws Exception{
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						claimHeaderModel.setSealNumber((String) value);
						// The flag is raised on every completed edit, because no comparison with
						// the old value is made before it.
						CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
					}
		});

		sealNumber.putConstraints(1,2);
		sealNumber.setFieldWidth(131);
		// Seal number input is capped at 30 characters. The text fields below use 30 or 50, and
		// the loading remark uses 100.
		sealNumber.setMaxLength(30);
		// Every column whose accessor overrides setValue is added with true, and every column that
		// does not is added without it; from here to the end of the constructor all columns are
		// added with true.
		addColumn(sealNumber,true);
		
		//nr plomby zgodnie z dokumantami
		//metoda putConstraint bierze zas wiecej argumentow NArgs
		AuGridObjectPair sealNumberDoc = new AuGridObjectPair(
				"№ пломбы по сопр. док-ам",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getSealNumberDoc();
					}
						
					@Override
					public void setValue(Object model, Object value) throws Exception{
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						claimHeaderModel.setSealNumberDoc((String) value);
						CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
					}
		});

		// Uses the five-argument form again. Its first two values keep it at set 1, position 3,
		// and the other three are passed to putConstraints as they are.
		sealNumberDoc.putConstraints(1,3,1,32,0);
		sealNumberDoc.setFieldWidth(131);
		sealNumberDoc.setMaxLength(30);
		addColumn(sealNumberDoc,true);
		
		//Stan plomby
		AuGridObjectPair sealState = new AuGridObjectPair(
				"Состояние пломбы",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getSealState();
					}
					
					@Override
					public void setValue(Object model, Object value) throws Exception{
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						// This follows the same pattern as the seal numbers: store the cast String
						// first, then mark the descriptor changed, so the flag never runs ahead of
						// the model.
						claimHeaderModel.setSealState((String) value);
						CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
					}
		});

		sealState.putConstraints(1,4);
		sealState.setFieldWidth(131);
		sealState.setMaxLength(50);
		addColumn(sealState,true);
		
		//Temperaturowy rezym
		AuGridObjectPair temperatureCondition = new AuGridObjectPair(
				"Температурный режим",new ObjectAccessor(){
					@Override
					public Object getValue(Object model) throws Exception {
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						return claimHeaderModel.getTemperatureCondition();
					}
						
					@Override
					public void setValue(Object model, Object value) throws Exception{
						ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
						claimHeaderModel.setTemperatureCondition((String)value);
						CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		temperatureCondition.putConstraints(1,5);
		temperatureCondition.setFieldWidth(131);
		temperatureCondition.setMaxLength(50);
		addColumn(temperatureCondition,true);

		//Замечания по кач-ву загр.
		AuGridObjectPair loadingGoodsRemark = new AuGridObjectPair(
				"Замечания по кач-ву загр.",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getLoadingGoodsRemark();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setLoadingGoodsRemark((String)value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		// Set 2 starts with the loading-quality remark. It is the only field given a 100-character
		// limit, and it also uses the five-argument placement.
		loadingGoodsRemark.putConstraints(2,0,1,25,0);
		loadingGoodsRemark.setFieldWidth(131);
		loadingGoodsRemark.setMaxLength(100);
		addColumn(loadingGoodsRemark,true);
		
		//Сост.уп.пленки паллет
		AuGridObjectPair balingTapeState = new AuGridObjectPair(
				"Сост.уп.пленки паллет",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getBalingTapeState();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							// Baling tape state is written the same way as the other text fields,
							// with its input bounded to 50 characters below.
							claimHeaderModel.setBalingTapeState((String)value);			
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		balingTapeState.putConstraints(2,1);
		balingTapeState.setFieldWidth(131);
		balingTapeState.setMaxLength(50);
		addColumn(balingTapeState,true);
		
		//Сост. и герм. конт-ра
		AuGridObjectPair containerState = new AuGridObjectPair(
				"Сост. и герм. конт-ра",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getContainerState();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setContainerState((String) value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		containerState.putConstraints(2,2);
		containerState.setFieldWidth(131);
		containerState.setMaxLength(50);
		addColumn(containerState,true);
		//Другие замечания

		AuGridObjectPair otherRemark = new AuGridObjectPair(
				"Другие замечания",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getOtherRemark();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setOtherRemark((String) value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		otherRemark.putConstraints(2,3);
		otherRemark.setFieldWidth(131);
		otherRemark.setMaxLength(50);
		addColumn(otherRemark,true);
		
		//Тел. склада или отв.лица
		AuGridObjectPair distributorWHContacts = new AuGridObjectPair(
				"Тел. склада или отв.лица",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getDistributorWHContacts();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setDistributorWHContacts((String) value);
							// Warehouse contacts get a 30-character cap, the same as the two
							// seal-number fields rather than the 50 of the remarks.
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		distributorWHContacts.putConstraints(2,4);
		distributorWHContacts.setFieldWidth(131);
		distributorWHContacts.setMaxLength(30);
		addColumn(distributorWHContacts,true);
		
		//Ф.И. отв. лица дист.
		AuGridObjectPair distributorResponsiblePerson = new AuGridObjectPair(
				"Ф.И. отв. лица дист.",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getDistributorResponsiblePerson();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setDistributorResponsiblePerson((String) value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		// The responsible person is editable but gets neither setFieldWidth nor setMaxLength, so
		// both width and input length stay as AuGridObjectPair has them by default.
		distributorResponsiblePerson.putConstraints(2,5);
		distributorResponsiblePerson.setFieldWidth(131);
		addColumn(distributorResponsiblePerson,true);
		
		//Копии товарных накладных
		AuGridObjectPair deliveryNotePageCount = new AuGridObjectPair(
				"Копии товарных накладных",
				new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getDeliveryNotePageCount();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							// Page counts are stored as Strings through the same cast as the text
							// fields. The only bound applied in this constructor is the
							// three-character maximum length, so entering digits allows values up
							// to 999.
							claimHeaderModel.setDeliveryNotePageCount((String) value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		// Set 3 holds six count fields at positions 0 to 5, and all of them share
		// DOCS_COUNT_FIELDS_COLUMN_WIDTH and a maximum length of 3.
		deliveryNotePageCount.putConstraints(3,0);
		deliveryNotePageCount.setMaxLength(3);
		deliveryNotePageCount.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(deliveryNotePageCount,true);
		
		//Копии трансп. накладных
		AuGridObjectPair waybillPageCount = new AuGridObjectPair(
				"Копии трансп. накладных",new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getWaybillPageCount();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setWaybillPageCount((String) value);					
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		// This is the only placement with a negative value. As in the other five-argument calls,
		// its first two values, 3 and 1, fix the set and the position.
		waybillPageCount.putConstraints(3,1,1,33,-1);
		waybillPageCount.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		waybillPageCount.setMaxLength(3);
		addColumn(waybillPageCount,true);
		
		//Фотографии
		AuGridObjectPair photoCount = new AuGridObjectPair(
				"Фотографии",new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getPhotoCount();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setPhotoCount((String )value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		photoCount.putConstraints(3,2);
		photoCount.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		photoCount.setMaxLength(3);
		addColumn(photoCount,true);
		
		//Акт приемки
		AuGridObjectPair acceptanceDocumentPageCount = new AuGridObjectPair(
				"Акт приемки",new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getAcceptanceDocumentPageCount();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setAcceptanceDocumentPageCount((String) value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
						}
		});
		acceptanceDocumentPageCount.putConstraints(3,3);
		// The acceptance document count uses the same narrow width and three-character cap as its
		// neighbours, keeping set 3 uniform.
		acceptanceDocumentPageCount.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		acceptanceDocumentPageCount.setMaxLength(3);
		addColumn(acceptanceDocumentPageCount,true);
			
		//Акт разбраковки
		AuGridObjectPair damageSortingListPageCount = new AuGridObjectPair(
				"Акт разбраковки",new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getDamageSortingListPageCount();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setDamageSortingListPageCount((String) value);
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		damageSortingListPageCount.putConstraints(3,4);
		damageSortingListPageCount.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		damageSortingListPageCount.setMaxLength(3);
		addColumn(damageSortingListPageCount,true);
		
		//Другие документы
		AuGridObjectPair otherDocsPageCount = new AuGridObjectPair(
				"Другие документы",new ObjectAccessor(){
						@Override
						public Object getValue(Object model) throws Exception {
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							return claimHeaderModel.getOtherDocsPageCount();
						}
						
						@Override
						public void setValue(Object model, Object value) throws Exception{
							ClaimHeaderModel claimHeaderModel = (ClaimHeaderModel) model;
							claimHeaderModel.setOtherDocsPageCount((String) value);			
							CreateClaimHeaderModelDescriptor.this.setModelChanged(true);
				}
		});

		// This is the last field of set 3. Set 0 has eight entries, at positions 0 to 7, and sets
		// 1, 2 and 3 have six each, at positions 0 to 5, which makes 26 columns in all.
		otherDocsPageCount.putConstraints(3,5);
		otherDocsPageCount.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		otherDocsPageCount.setMaxLength(3);
		addColumn(otherDocsPageCount,true);
	}
}
