package com.lanvatix.qhtask.app.model;

public class AddressListResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        /** One address, as getAddressById answers it. */
        public static class RecordsDTO extends AddressResults.DataDTO {
        }
    }
}
