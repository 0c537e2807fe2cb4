/*
 * Builds server addresses from one host string. BASEURL adds the API path to the host, and most
 * endpoint fields append an opaque path segment to BASEURL. The privacy page hangs directly off
 * the host, and BIND_PHONE is BASEURL with nothing appended. All values are computed once, in
 * declaration order, when the class is first initialized. Several fields resolve to the same
 * address: FORUM_PRAISE_OR_CANCEL and FORUM_TIP_ZAN_CANCEL, HOME_SHOP_LIST and
 * HOME_SEARCH_PRODUCT_LIST, PRODUCT_LIST_ONE_TIME and GET_GROUP_LIST, and HOME_SYSTEM_MESSAGE and
 * HOME_GET_SYSTEM_MESSAGE_LIST.
 */
package com.ixvera.guluclub.api;

/**
 * The fields are static but not final. Reassigning HTTP or BASEURL at runtime does not rebuild the
 * endpoint strings already derived from them, so each endpoint would need to be reassigned on its
 * own.
 */
public class NetUrlUtils {

    /**
     * Read from the guluclub.http system property, with a built-in default if it is unset. The
     * property must be set before this class is first used, because BASEURL and every endpoint are
     * fixed at that moment. The value must end with a slash, since BASEURL concatenates api/v1/
     * onto it directly. A host ending in / yields host/api/v1/, while one without the slash runs
     * the two together.
     */
    public static String HTTP = System.getProperty("guluclub.http", "https://www.app.example/");
    /**
     * 网络地址herder
     */

    public static String BASEURL = HTTP + "api/v1/";

    /**
     * 发送验证码
     */
    public static String SEND_MESSAGE = BASEURL + "5b5bdc44796e8";

    // 私密选项
    public static String PRIVATE_AGREE = HTTP + "index/index/privacy.html";

    /**
     * 账号密码（账号/用户名,密码）登录
     */

    public static String LOGIN_PWD = BASEURL + "5c78dbfd977cf";
    /**
     * 验证码登录
     */
    public static String LOGIN_CODE = BASEURL + "5c78dca45ebc1";

    /**
     * 注册接口
     */

    public static String LOGIN_REGISTER = BASEURL + "5cad9f63e4f94";

    /**
     * 忘记密码接口
     */

    public static String LOGIN_FORGET = BASEURL + "5caeeba9866aa";

    /**
     * 账户绑定手机
     */
    public static String BIND_PHONE = "" + BASEURL;


    /**
     * 忘记密码跟新密码接口
     */

    public static String LOGIN_CHANGE_PASSWORD = BASEURL + "5da9ab4c4c7af";

    /**
     * 新版本绑定邀请码
     */
    public static String BIND_invitation = BASEURL + "619d9ce31727f";


    /**
     * 首页轮播
     */
    public static String HOME_BANNER = BASEURL + "5eec1d583f3ae";

    /**
     * 首页4个按钮
     */
    public static String HOME_CLASSIFICATION = BASEURL + "5eec73ac61c1c";

    /**
     * 首页活动商品列表
     */
    public static String HOME_SHOP_LIST = BASEURL + "5eec7a0a7e9f9";

    /**
     * 首页轮播列表与活动综合接口
     */
    public static String HOME_BANNER_AND_LIST_TOTAL = BASEURL + "5f027e3daaff8";

    /**
     * 首页视频列表
     */
    public static String HOME_VIDEO_LIST_DATA = BASEURL + "5eec6273d6e83";

    /**
     * 首页视频详情
     */
    public static String HOME_VIDEO_DATA_DETAIL = BASEURL + "5eede0723cbd4";
    /**
     * 视频详情评论
     */
    public static String HOME_VIDEO_COMMENT_LIST = BASEURL + "5f03d7864d276";

    /**
     * 添加视频评论
     */
    public static String HOME_VIDEO_RECORD_ADD_COMMENT = BASEURL + "5eedf33b55e6d";


    /**
     * 添加视频评论
     */
    public static String HOME_VIDEO_COMMENT_ADD_COMMENT = BASEURL + "5eedf4fba046f";


    /**
     * 视频评论点赞
     */
    public static String HOME_VIDEO_ZAN_AND_CANCEL = BASEURL + "5f03f65fc477d";

    /**
     * 推荐商品列表
     */
    public static String HOME_COMMEND_LIST_DATA = BASEURL + "5eec67179d463";

    /**
     * 购物车列表
     */
    public static String MINE_SHOP_CAR_LIST_DATA = BASEURL + "5eedb77a8f898";
    /**
     * 购物车修改数量回调
     */
    public static String MINE_SHOP_CAR_EDIT_NUM = BASEURL + "5f02e260676ab";
    /**
     * 购物车删除接口
     */
    public static String MINE_SHOP_CAR_DELETE = BASEURL + "5efb251cbf0d1";


    /**
     * 自营商品详情
     */
    public static String HOME_AUTOTROPHY_PRODUCT_DETAIL = BASEURL + "5eed79f6cefec";


    /**
     * 商品收藏或者取消
     */
    public static String HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL = BASEURL + "5efb0359b4b5f";
    /**
     * 加入购物车
     */
    public static String HOME_AUTOTROPHY_PRODUCT_ADD_CAR = BASEURL + "5eedb5ab12a81";


    /**
     * 系统消息列表
     */
    public static String HOME_SYSTEM_MESSAGE = BASEURL + "5ef810f5b39f9";
    /**
     * 系统消息详情
     */
    public static String HOME_SYSTEM_DETAIL = BASEURL + "5ef8125977295";


    /**
     * 收货地址列表
     */
    public static String USER_ADDRESS_LIST = BASEURL + "5cadcdd909c17";

    /**
     * 删除地址
     */
    public static String USER_ADDRESS_DELETE = BASEURL + "5cadd0d3a0c93";
    /**
     * 添加地址
     */
    public static String USER_ADDRESS_ADD = BASEURL + "5cadb304426d8";

    /**
     * 编辑地址
     */
    public static String USER_ADDRESS_Edit = BASEURL + "5cadcf462e1ad";


    /**
     * 设置默认地址
     */
    public static String USER_SET_DEFAULT_ADDRESS = BASEURL + "5cadce9008a62";


    /**
     * 邀请码列表数据
     */
    public static String Invite_friend_Code_list = BASEURL + "5ef9b63497e4e";

    /**
     * 获取邀请码的分享内容
     */
    public static String GET_INVITE_CODE_SHARE = BASEURL + "5ef0643cf1ad6";

    /**
     * 获取直推列表数据
     */
    public static String GET_USER_STRAIGHT_LIST = BASEURL + "5ef9b47926091";

    /**
     * 获取拼团列表数据
     */
    public static String GET_USER_SPELLING_LIST = BASEURL + "5ef06c3ee3940";


    /**
     * 获取拼团详情
     */

    public static String SPELLING_DETAIL = BASEURL + "5ef06e1112c16";

    /**
     * 关于我们
     */

    public static String ABOUT_US = BASEURL + "5ef9b16f41fdd";

    /**
     * 获取用户优惠券列表
     */
    public static String GET_USER_COUPON_LIST = BASEURL + "5ef069c10a6b3";


    /**
     * 获取系统优惠券列表
     */
    public static String GET_SYSTEM_COUPON_LIST = BASEURL + "5ef068048a3ec";

    /**
     * 领取系统优惠券
     */
    public static String RECEIVE_SYSTEM_COUPON = BASEURL + "5ef0691e525d9";

    /**
     * 我的足迹，收藏列表数据共享
     */
    public static String USER_FOOT_COLLECT = BASEURL + "5efc06f78c5ab";

    /**
     * 我的足迹，收藏列表，删除与清空
     */
    public static String DELETE_COLLECT_FOOT = BASEURL + "5ef0673ae339f";

    /**
     * 视频文章列表
     */
    public static String GET_VIDEO_ARTICLE_LIST = BASEURL + "5ef062b7574f8";

    /**
     * 视频文章详情
     */
    public static String GET_VIDEO_ARRICLE_DETAIL = BASEURL + "5ef0638a8019e";

    /**
     * 上传图片
     */
    public static String UPLOAD_PHOTO = BASEURL + "5d5fa8984f0c2";

    /**
     * 更新用户基本信息
     */
    public static String UPDATE_USER_INFORMATION = BASEURL + "5ef05e5a65413";

    /**
     * 获取用户基本信息
     */
    public static String GET_USER_INFORMATION = BASEURL + "5c78c4772da97";

    /**
     * 获取意见反馈类型列表
     */
    public static String GET_SUGGEST_TYPE_LIST = BASEURL + "5d63ba953ee01";

    /**
     * 提交意见反馈
     */
    public static String SUBMIT_SUGGEST_CONTENT = BASEURL + "5cc3f28296cf0";

    /**
     * 获取粉丝详情信息
     */
    public static String GET_MY_FANS_DETAIL = BASEURL + "5f0ec7184700e";

    /**
     * 订单确认收货
     */
    public static String ORDER_RECEIVE = BASEURL + "5dd63212b1c1b";

    /**
     * 获取券区订单列表
     */
    public static String GET_ORDER_LIST = BASEURL + "5dd519b898b4a";

    /**
     * 获取个人中心-账户-统计
     */
    public static String USER_CENTER_STATISTICS_AMOUNT = BASEURL + "5e998de0cf461";


    /**
     * 获取论坛小分类列表
     */
    public static String GET_FORUM_SMALL_TYPE = BASEURL + "5ef029984a2c3";

    /**
     * 获取论坛列表
     */
    public static String GET_FORUM_TYPE_LIST = BASEURL + "5ef02b6e7ee1a";

    /**
     * 论坛点赞或取消
     */
    public static String FORUM_PRAISE_OR_CANCEL = BASEURL + "5ef9aa93454d8";

    /**
     * 论坛用户中心数据
     */
    public static String FORUM_USER_CENTER_DATA = BASEURL + "5ef0326276c72";

    /**
     * 论坛用户中心关注
     */
    public static String FORUM_ATTENTION_USER = BASEURL + "5ef031a1c003c";


    /**
     * 论坛用户中心-粉丝关注列表
     */
    public static String FORUM_GET_ATTENTION_FANS_LIST = BASEURL + "5ef04de39bae3";

    /**
     * 论坛帖子评论接口
     */
    public static String FORUM_TIP_PUBLISH_COMMENT = BASEURL + "5ef0300f33622";

    /**
     * 论坛评论点赞或取消
     */
    public static String FORUM_TIP_COMMENT_ZAN_CANCEL = BASEURL + "5ef030de62f45";


    /**
     * 论坛帖子点赞或取消
     */
    public static String FORUM_TIP_ZAN_CANCEL = BASEURL + "5ef9aa93454d8";

    /**
     * 论坛帖子详情
     */
    public static String FORUM_Detail = BASEURL + "5ef02d0f25f90";

    /**
     * 论坛帖子发布
     */
    public static String FORUM_TIP_PUBLISH = BASEURL + "5ef04ea870c65";


    /**
     * 获取论坛帖子评论列表
     */
    public static String FORUM_TIP_COMMENT_LIST = BASEURL + "5ef9a897c3846";

    /**
     * 论坛帖子举报
     */
    public static String FORUM_TIP_REPORT = BASEURL + "5f0d6d3b968f4";


    /**
     * 论坛帖子删除
     */
    public static String FORUM_TIP_DELETE = BASEURL + "5ef04bc29aa97";


    /**
     * 同城生活发布商品
     */
    public static String LIFE_PRODUCT_PUBLISH = BASEURL + "5ef008152428f";

    /**
     * 列表，同城跳蚤市场等商品列表都是一样接口
     */
    public static String LIFE_SECOND_PRODUCT_LIST = BASEURL + "5ef00afd11bd5";

    /**
     * 上下架删除的列表
     */
    public static String Life_USER_SECOND_LIST = BASEURL + "5ef012e37e4da";
    /**
     * 二手商品上下架，删除
     */
    public static String LIFE_USER_DOWN_AND_DELETE = BASEURL + "5ef015dbb6545";

    /**
     * 推荐商家列表
     */
    public static String LIFE_RECOMMEND_AROUND = BASEURL + "5ef01dfd59923";

    /**
     * 推荐商家详情
     */
    public static String LIFE_RECOMMEND_AROUND_DETAIL = BASEURL + "5ef020c4866a0";

    /**
     * 推荐商家评论添加
     */
    public static String LIFE_RECOMMEND_SHOP_COMMENT_ADD = BASEURL + "5ef023f18d9df";

    /**
     * 推荐商家评论-点赞、足迹
     */
    public static String LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT = BASEURL + "5ef0254b8bdb5";


    /**
     * 小程序热推
     */
    public static String LIFE_HOT_INFO_LIST = BASEURL + "5ef0263dda311";

    /**
     * 同城跳蚤二手详情
     */
    public static String LIFE_SECOND_DETAIL = BASEURL + "5ef00d9db56e0";
    /**
     * 同城生活，周边推荐，界面顶部数据
     */
    public static String LIFE_HOME_TOTAL_DATA = BASEURL + "5f0bca45ba9e2";
    /**
     * 获取二手评论列表
     */
    public static String LIFE_SHOP_COMMENT_LIST = BASEURL + "5ef99d5e65ae9";
    /**
     * @info 微信支付
     */
    public static String PAY_ORDER_WX = BASEURL + "5d7868c138418";

    /**
     * @info 支付宝支付
     */
    public static String PAY_ORDER_ALI = BASEURL + "5d7a088403825";
    /**
     * @info APP升级接口
     */
    public static String APP_VERSION_UPDATE = BASEURL + "5d67b2acdd34d";

    /**
     * 购物车订单
     */
    public static String MINE_CAR_ORDER = BASEURL + "5dd72d2af1d0c";

    /**
     * 我的订单 - 商城订单 - 自营订单 - 获取自营订单列表
     */
    public static String MINE_SELF_SHOP_PRODUCT_ORDER = BASEURL + "5f05290dd94b8";
    /**
     * 我的订单 - 商城订单
     */
    public static String MINE_SHOP_ORDER = BASEURL + "5d784b976769e";
    /**
     * 我的订单 - 商城订单 - 删除订单
     */
    public static String MINE_SHOP_ORDER_DELETE = BASEURL + "5dd6330bae65c";
    /**
     * 我的订单 - 商城订单 - 取消订单
     */
    public static String MINE_SHOP_ORDER_CANCEL = BASEURL + "5ddcb385e1ccd";
    /**
     * 我的订单 - 商城订单 - 订单详情
     */
    public static String MINE_ORDER_DETAIL = BASEURL + "5d88ab98cbb1f";

    /**
     * 商城主页九块
     */
    public static String PRODUCT_ACTIVE_GROUP_LIST = BASEURL + "5f1963d5ee2b0";
    /**
     * 获取限时抢购商品的抢购时间列表
     */
    public static String PRODUCT_QIANG_TIME_LIST = BASEURL + "5eedbaba0c91d";
    /**
     * 获取指定时间段抢购商品列表
     */
    public static String PRODUCT_LIST_ONE_TIME = BASEURL + "5de23bd0c283c";

    /**
     * 获取用户余额
     */
    public static String USER_ACCOUNT_EARN_TOTAL = BASEURL + "5f1a75ac67eba";
    /**
     * 用户佣金明细
     */
    public static String USER_COMMISSION_DETAIL = BASEURL + "6173aa9caf426";
    /**
     * 获取用户最新报告
     */
    public static String USER_GET_DAY_REPORT = BASEURL + "5f1a852ef3d75";

    /**
     * 获取用户提现明细
     */
    public static String USER_GET_DRAWWITH_DETAIL = BASEURL + "5d7b9bd1c7d7c";

    /**
     * 提现申请接口
     */
    public static String USER_APPLY_WITHDRAW = BASEURL + "5ce25d5e1ffb8";

    /**
     * 绑定提现账号
     */
    public static String BAND_WITHDRAW_ACCOUNT = BASEURL + "5d7b7d4007529";

    /**
     * 获取拼团列表-我的
     */
    public static String MINE_SPELLING_RECORD = BASEURL + "5deb070b1a169";
    /**
     * 获取拼团记录详情
     */
    public static String MINE_RECORD_DETAIL = BASEURL + "5f1bd9baab50f";


    /**
     * 三方登录
     */
    public static String THIRD_USER_LOGIN = BASEURL + "5d7660a421e69";

    /**
     * 微信登录绑定手机号
     */
    public static String WX_BIND_MOBILE = BASEURL + "5d7757d28d076";

    /**
     * 某个订单申请退款
     */
    public static String USER_ORDER_APPLY_RETURN_REFUND = BASEURL + "5dd632ac90043";
    /**
     * 获取退款原因列表
     */
    public static String USER_GET_CASE = BASEURL + "5f1e423842445";

    /**
     * 获取物流公司列表
     */
    public static String USER_GET_LOGISTICS_COMPANY = BASEURL + "5f1e6dcbe8c1b";

    /**
     * 退货提交物流信息
     */
    public static String ORDER_AFTER_BACK_GOOD = BASEURL + "5f1b978eb40ec";

    /**
     * 获取用户参加的佣金宝拼团列表
     */
    public static String GET_GROUP_LIST = BASEURL + "5de23bd0c283c";

    /**
     * 取消售后
     */
    public static String ORDER_AFTER_CANCEL = BASEURL + "5ed0c59a89398";

    /**
     * 商品订单评价
     */
    public static String ORDER_EVALUATE = BASEURL + "5dd6325e6face";

    /**
     * 用户获取商品评论列表
     */
    public static String USER_GET_PRODUCT_COMMENT_LIST = BASEURL + "5eedada486411";
    /**
     * 首页商城模块，跳转到商品列表
     */
    public static String HOME_SEARCH_PRODUCT_LIST = BASEURL + "5eec7a0a7e9f9";

    /**
     * 获取系统消息列表
     */
    public static String HOME_GET_SYSTEM_MESSAGE_LIST = BASEURL + "5ef810f5b39f9";
    /**
     * 获取系统消息统计
     */
    public static String HOME_MESSAGE_TOTAL = BASEURL + "5f203512d4e0e";

    /**
     * TaoBao商品详情
     */
    public static String TAOBAO_PRODUCT_DETAIL = BASEURL + "5eec7e12d83c1";
    /**
     * 商品下单接口
     */
    public static String TAOBAO_PRODUCT_BUY = BASEURL + "5e9569cde980c";

    /**
     * 获取线下订单列表
     */
    public static String SHOP_THIRD_ORDER_LIST = BASEURL + "5e9973b2e00a1";
    /**
     * 订单查看物流
     */
    public static String MINE_ORDER_CHECK_LOGISTICS = BASEURL + "5dd890cc4f3c6";

    /**
     * 用户获取限时抢购商品列表显示OOS
     */
    public static String USER_GET_OOS = BASEURL + "5f18f4c0618f4";

    /**
     * 获取配置参数
     */
    public static String USER_GET_CONFIG_INFO = BASEURL + "5f2387a75765e";

    /**
     * 查询订单详情
     */
    public static String USER_FIND_ORDER = BASEURL + "5e957f935197f";

    /**
     * 会员中心接口信息字段
     */
    public static String MEMBER_MINE_INFOMATION = BASEURL + "5f2e79f2de99e";

    /**
     * 用户查看热推详情后，领取热推红包
     */
    public static String USER_GET_HOT_DETAIL = BASEURL + "5ef0277bb07cb";

    /***
     * 首页广告位频道
     */
    public static String USER_GET_ADV_DATA = BASEURL + "5f36001c52269";
    /**
     * 获取拼多多商品推广连接
     */
    public static String USER_GET_PIN_DUO_DUO_JD_URL = BASEURL + "5f53456abb5e3";
    /**
     * 回复商品评论接口
     */
    public static String USER_REPLY_FORUM_COMMENT_SECOND = BASEURL + "5f56f3bc8cd44";

    /**
     * 账户注销
     */
    public static String USER_UNREGIST_ACCOUNT = BASEURL + "5f891924d4362";

    /**
     * 评论列表中删除某个评论或回复
     */
    public static String USER_DELETE_COMMENT = BASEURL + "5fb2225f4310f";

    /**
     * 签到积分 - 获取签到用户排名
     */
    public static String SIGN_TOP = BASEURL + "61726db2f2c6d";
    /**
     * 签到积分 - 获取用户所有签到纪录
     */
    public static String SIGN_ALL_RECORD = BASEURL + "5d78c19d31461";
    /**
     * 签到积分 - 签到提交
     */
    public static String SIGN_SUBMIT = BASEURL + "5caf00505dd00";

    /**
     * 获取淘宝商品分享信息
     */
    public static String SHARE_TAOBAO_DETAIL = BASEURL + "6189ebe69cb5b";
    /**
     * 获取口令转换接口
     */
    public static String COPY_CONTENT = BASEURL + "6176725591c88";
}
