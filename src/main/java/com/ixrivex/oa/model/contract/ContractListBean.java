package com.ixrivex.oa.model.contract;

import java.util.List;

/**
 * A user's contracts as the api/ssb/userContract/... queries give them: {"data": [ContractBean...]}.
 */
public class ContractListBean {

    private List<ContractBean> data;

    public List<ContractBean> getData() {
        return data;
    }

    /**
     * One contract. signStatus: "-1" not signed yet, "1" signed, "2" to be recreated and signed
     * again. pdfUrl is not sent: LejiehuoSdk sets it to the URL the PDF was downloaded from.
     */
    public static class ContractBean {
        private String contractId;
        private String fileId;
        private String fileName;
        private String contractType;
        private String signStatus;
        private String pdfUrl;

        public String getContractId() {
            return contractId;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getContractType() {
            return contractType;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }
    }
}
