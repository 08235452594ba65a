/*
 * Holds one row of an error listing as a mutable bean. It has the same text, code and date fields
 * as the sales-organisation list model, but no pallet, layer or case flags and no condition record
 * number. Each getter returns its field as stored, and each setter overwrites the field without
 * checks. ManagerMatDetControlShowErrorsModelList accepts only this type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlShowErrorsModel extends DataModel {

       /**
        * Every field is a String or an AuDate reference, so all of them start as null and stay
        * null until their setter runs.
        */
       private String UserName;
        private String Activitylevel;
        private String level;
        private String repCode;
        private String sapCode;
        private String materialName;

        private String DistributionChannel;

        private String plant;
        private String priceList;
        private String client;
        private String address;
        /**
         * The start and finish dates are independent, and nothing checks that the finish date
         * follows the start date.
         */
        private AuDate startDate;
        private AuDate finishDate;




    /**
     * The id goes to DataModel unchanged.
     */
    public ManagerMatDetControlShowErrorsModel(int id) { super(id); }


     public String getUserName(){ return UserName; }
        public void setUserName(String UserName){ this.UserName = UserName;}

        public String getActivitylevel() {
                return Activitylevel;
        }
        /**
         * Activitylevel and level are separate fields, each stored by its own setter, and neither
         * is derived from the other.
         */
        public void setActivitylevel(String Activitylevel){
                this.Activitylevel = Activitylevel;
        }

        public String getLevel() {
                return level;
        }
        public void setLevel(String level) {
                this.level = level;
        }
        public String getRepCode() {
                return repCode;
        }
        public void setRepCode(String repCode) {
                this.repCode = repCode;
        }
        public String getSapCode() {
                return sapCode;
        }
        /**
         * sapCode and repCode are held side by side, and no relation between them is enforced.
         */
        public void setSapCode(String sapCode) {
                this.sapCode = sapCode;
        }
        public String getMaterialName() {
                return materialName;
        }
        public void setMaterialName(String materialName) {
                this.materialName = materialName;
        }


        public String getDistributionChannel(){
                return DistributionChannel;
        }
        public void  setDistributionChannel(String DistributionChannel){
                this.DistributionChannel = DistributionChannel;
        }
        public String getPlant() {
                return plant;
        }
        public void setPlant(String plant) {
                this.plant = plant;
        }
        public String getPriceList() {
                return priceList;
        }
        public void setPriceList(String priceList) {
                this.priceList = priceList;
        }
        public String getClient() {
                return client;
        }
        public void setClient(String client) {
                this.client = client;
        }
        public String getAddress() {
                return address;
        }
        public void setAddress(String address) {
                this.address = address;
        }
        public AuDate getStartDate() {
                return startDate;
        }
        public void setStartDate(AuDate startDate) {
                this.startDate = startDate;
        }
        public AuDate getFinishDate() {
                return finishDate;
        }
        public void setFinishDate(AuDate finishDate) {
                this.finishDate = finishDate;
        }






}
