/*
 * Holds one operator row with its type, recharge type, image link and input setup, all in public
 * mutable fields.
 */
package com.cloud.rechargeec;

/**
 * One operator of operator_table. rcType tells whether the recharge/topup choice is offered.
 */
public class OperatorEntity {

    /**
     * Copies each argument into its field with no checks; callers can still change any field
     * afterwards.
     */
    public OperatorEntity(int id, String name, String operatorType, String rechargeType, boolean rcType,
                          String imageUrl, String inputSetup){
        this.id = id;
        this.name = name;
        this.operatorType = operatorType;
        this.rechargeType = rechargeType;
        this.rcType = rcType;
        this.imageUrl = imageUrl;
        this.inputSetup = inputSetup;
    }

    public int id;
    public String name;
    public String operatorType;
    public String rechargeType;
    public boolean rcType;
    public String imageUrl;
    public String inputSetup;
}
