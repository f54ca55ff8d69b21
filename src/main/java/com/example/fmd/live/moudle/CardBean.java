package com.example.fmd.live.moudle;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One picker choice: id is its position in the list, cardNo the text shown.
 */
public class CardBean implements IPickerViewData {
    private int id;
    private String cardNo;

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public int getId() {
        return id;
    }

    public String getCardNo() {
        return cardNo;
    }

    @Override
    public String getPickerViewText() {
        return cardNo;
    }
}
