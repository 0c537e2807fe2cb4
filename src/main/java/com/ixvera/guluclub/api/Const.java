/*
 * Holds process-wide values shared between screens: a run of distinct integer codes, mutable
 * strings and lists for the chosen logistics company, forum categories and the current location,
 * and three customer-service strings. Every field is public, static and non-final, so any class
 * can read or overwrite it and readers see the last write. Nothing here synchronizes access.
 */
package com.ixvera.guluclub.api;

import com.ixvera.guluclub.bean.ForumSmallType;

import java.util.ArrayList;
import java.util.List;

public class Const {
    /**
     * Base of the code chain. Each later code is its predecessor plus one, so the codes run from
     * 1000 to 1029 and stay distinct unless one is reassigned.
     */
    public static int AddAddress = 1000;
    /**
     * Built from the literal 1000 rather than from AddAddress. Changing AddAddress alone would
     * leave this at 1001, and the rest of the chain follows this field.
     */
    public static int EditAddress = 1000 + 1;
    /**
     * Static initializers run in declaration order, so each code reads an already-set predecessor.
     * Inserting a field mid-chain shifts every later code by one; for example, Band_ZFB is 1002
     * now.
     */
    public static int Band_ZFB = EditAddress + 1;
    public static int Band_Wx = Band_ZFB + 1;
    public static int Band_All = Band_Wx + 1;
    public static int Back_User_Center = Band_All + 1;
    public static int User_Information_Change = Back_User_Center + 1;
    public static int Life_Product_Publish = User_Information_Change + 1;
    public static int Order_Choose_Address = Life_Product_Publish + 1;
    public static int isProductOrder = Order_Choose_Address + 1;
    public static int isOrderListPay = isProductOrder + 1;
    public static int isOrderDetailPay = isOrderListPay + 1;
    public static int isOrderDetailCancel = isOrderDetailPay + 1;
    public static int isOrderDetailDelete = isOrderDetailCancel + 1;
    public static int isOrderDetailReceive = isOrderDetailDelete + 1;
    public static int isOrderEvaluate = isOrderDetailReceive + 1;

    /*
     * 提现申请
     * */
    public static int User_With_Draw_Apply = isOrderEvaluate + 1;
    public static int User_Order_Refund_Submit = User_With_Draw_Apply + 1;
    public static int User_Choose_Logistics_Company = User_Order_Refund_Submit + 1;
    public static int User_Logistics_Status_Change = User_Choose_Logistics_Company + 1;
    public static int isCarDataChange = User_Logistics_Status_Change + 1;
    public static int isReadMessage = isCarDataChange + 1;
    public static int isTipPublish = isReadMessage + 1;
    public static int isSpellingRecordPay = isTipPublish + 1;
    public static int isMyReleasePay = isSpellingRecordPay + 1;
    public static int isSelectCityChange = isMyReleasePay + 1;
    public static int isLimetProductBuy = isSelectCityChange + 1;
    public static int isTimeOut = isLimetProductBuy + 1;
    public static int isLoginFromApp = isTimeOut + 1;
    /**
     * Last code in the chain, at 1029. A new code should build on isTipDelete + 1 so that it
     * doesn't collide with an existing value.
     */
    public static int isTipDelete = isLoginFromApp + 1;
    /**
     * Holds the empty string until some code stores a chosen company here.
     */
    public static String logisticsCompany = "";
    /**
     * The three forum-category lists each start empty and are single shared instances, so
     * additions made through one reference are seen everywhere.
     */
    public static List<ForumSmallType> listLook = new ArrayList<>();
    public static List<ForumSmallType> listLove = new ArrayList<>();
    public static List<ForumSmallType> listNewLove = new ArrayList<>();
    public static String province = "";
    public static String city = "";
    public static String district = "";
    /**
     * Coordinates are kept as text and start empty, so callers must parse them and handle the
     * empty case.
     */
    public static String lat = "";
    public static String lng = "";


    // aikefu
    public static String hXAppKey = "YOUR_HX_APP_KEY";
    public static String hXTenantId = "YOUR_HX_TENANT_ID";
    public static String hXIMServceId = "YOUR_HX_IM_SERVICE_ID";


}
