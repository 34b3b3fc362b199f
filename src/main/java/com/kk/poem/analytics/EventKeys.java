/*
 * Holds the string names that analytics events and their parameters are reported under. It has no
 * methods or state, only public static final String constants. Each one is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value takes
 * effect only where those callers are recompiled. Per the class comment, an event's parameter key
 * is the event string plus '_key'. Several pairs here do not follow that pattern, and some
 * constants are parameter values rather than keys, so pair them by constant, not by string.
 */
package com.kk.poem.analytics;

/**
 * <p>
 *     统计事件及其参数的key。所有key均为字符串。
 *     命名规则：
 *     事件：val
 *     参数：val_key
 * <p/>
 */
public class EventKeys {

    /**
     * Parameter key with no bare event of the same stem; the corruption event at the end of the
     * class ends in '3', so that event plus '_key' would not give this value.
     */
    public static final String DATABASE_CORRUPTION_KEY = "database_corruption_key";

    //下载文件md5计算失败
    public static final String DOWNLOAD_MD5_CALC_FAILED = "download_md5_calc_failed3";
    /**
     * Key for the event above; it follows the val_key rule for the name without the trailing '3',
     * so the two strings differ by more than the '_key' suffix.
     */
    public static final String DOWNLOAD_MD5_CALC_FAILED_KEY = "download_md5_calc_failed_key";

    //统计友盟推送的时间
    public static final String UMENG_PUSH_TIME = "umeng_push_time";
    /**
     * No key of its own is declared for this event; UMENG_PUSH_TIME_KEY is the only push-time
     * parameter name in this class.
     */
    public static final String UMENG_CUSTOM_PUSH_TIME = "umeng_custom_push_time";
    /**
     * Named after UMENG_PUSH_TIME by the val_key rule.
     */
    public static final String UMENG_PUSH_TIME_KEY = "umeng_push_time_key";

    //系统设置页面resume
    public static final String SYSTEM_SETTING_RESUME = "system_setting_resume";

    //欢迎页resume
    public static final String SPLASH_RESUME = "splash_resume";


    //监控启动页，数据库升级的情况
    public static final String SPLASH_UPDATE_DATABASE2 = "splash_update_database2";
    /**
     * Parameter key for SPLASH_UPDATE_DATABASE2; it does not follow the val_key rule, so look it
     * up by constant rather than deriving it from the event string.
     */
    public static final String SPLASH_KEY_RESULT = "splash_key_result";
    /**
     * The SPLASH_VALUE_ constants are values for the SPLASH_KEY_RESULT parameter, not event names
     * or keys; this one is the success outcome.
     */
    public static final String SPLASH_VALUE_SUCC = "splash_value_succ";
    /**
     * Outcome value for the case with no SD card.
     */
    public static final String SPLASH_VALUE_WITHOUT_SDCARD = "splash_value_without_sdcard";
    /**
     * Outcome value for a full SD card.
     */
    public static final String SPLASH_VALUE_SDCARD_FULL = "splash_value_sdcard_full";
    /**
     * This and the next two are outcome values for the database update path: a delete error, an
     * exception and a CRC error.
     */
    public static final String SPLASH_VALUE_UPDATE_DELETE_ERROR = "splash_value_update_delete_error";
    public static final String SPLASH_VALUE_UPDATE_EXCEPTION = "splash_value_update_exception";
    public static final String SPLASH_VALUE_UPDATE_CRC_ERROR = "splash_value_update_crc_error";

    //主页resume
    public static final String MAIN_RESUME = "main_resume";

    //设置页面resume
    public static final String SETTING_RESUME = "setting_resume";

    //设置页面点击
    public static final String SETTING_FONTSIZE_SMALL = "setting_fontsize_small";
    /**
     * Each font size is its own event rather than one event with a size parameter.
     */
    public static final String SETTING_FONTSIZE_MIDDLE = "setting_fontsize_middle";
    public static final String SETTING_FONTSIZE_LARGE = "setting_fontsize_large";
    /**
     * No parameter key is declared for this setting event.
     */
    public static final String SETTING_SAVE_HISTORY = "setting_save_history";

    //关于页面resume
    public static final String ABOUT_RESUME = "about_resume";

    /**
     * No parameter key is declared for this resume event.
     */
    public static final String TRADE_PAGE_RESUME = "trade_page_resume";

    //下载页面resume
    public static final String DOWNLOAD_PAGE_RESUME = "download_page_resume";
    /**
     * Grouped with the download page events; no parameter key is declared for it.
     */
    public static final String DOWNLOAD_PAGE_WIFI_AUTO = "download_page_wifi_auto";

    //包签名
    public static final String PACKAGE_SIGNATURE4 = "package_signature4";

    //分享结果统计
    //1.QQ分享
    public static final String SHARE_QQ_SUCCESS = "share_qq_success";
    /**
     * The strings are spelled 'faild' exactly as in the names, and the string, not the constant
     * name, is the key, so anything that matches on it must use that spelling.
     */
    public static final String SHARE_QQ_FAILD = "share_qq_faild";
    /**
     * The plain SHARE_QQ event is declared further down, under the click comment, not beside these
     * outcomes.
     */
    public static final String SHARE_QQ_CANCEL = "share_qq_cancel";

    //2.QQ空间分享
    public static final String SHARE_QQZONE = "share_qqzone";
    /**
     * Most share targets below repeat this layout: a bare event plus _success, _faild and _cancel
     * variants built on it.
     */
    public static final String SHARE_QQZONE_SUCCESS = "share_qqzone_success";
    public static final String SHARE_QQZONE_FAILD = "share_qqzone_faild";
    public static final String SHARE_QQZONE_CANCEL = "share_qqzone_cancel";

    //3.微信朋友圈分享
    public static final String SHARE_WXZONE = "share_wxzone";
    public static final String SHARE_WXZONE_SUCCESS = "share_wxzone_success";
    public static final String SHARE_WXZONE_FAILD = "share_wxzone_faild";
    public static final String SHARE_WXZONE_CANCEL = "share_wxzone_cancel";

    //4.微信好友分享
    public static final String SHARE_WXFRIEND = "share_wxfriend";
    public static final String SHARE_WXFRIEND_SUCCESS = "share_wxfriend_success";
    public static final String SHARE_WXFRIEND_FAILD = "share_wxfriend_faild";
    public static final String SHARE_WXFRIEND_CANCEL = "share_wxfriend_cancel";

    //5.新浪微博分享
    public static final String SHARE_SINAWEIBO = "share_sinaweibo";
    public static final String SHARE_SINAWEIBO_SUCCESS = "share_sinaweibo_success";
    public static final String SHARE_SINAWEIBO_FAILD = "share_sinaweibo_faild";
    public static final String SHARE_SINAWEIBO_CANCEL = "share_sinaweibo_cancel";

    //6.腾讯微博分享
    public static final String SHARE_TENCENTWEIBO = "share_tencentweibo";
    /**
     * Only success and faild variants exist for this target; there is no
     * SHARE_TENCENTWEIBO_CANCEL.
     */
    public static final String SHARE_TENCENTWEIBO_SUCCESS = "share_tencentweibo_success";
    public static final String SHARE_TENCENTWEIBO_FAILD = "share_tencentweibo_faild";

    //制作古诗页面resume
    public static final String MAKE_POEM_MAIN = "make_poem_main";

    //制作古诗分享点击
    public static final String MAKE_POEM_SHARE_CLICK = "make_poem_share_click";

    //背景选择页面resume
    public static final String PICK_BACKGROUND_MAIN = "pick_background_main";


    //主页侧边栏点击
    public static final String MAIN_SIDE_LAYOUT_CLICK = "main_side_layout_click";

    //包请求
    public static final String REQUEST_PACKAGE = "request_package";
    /**
     * Parameter key for REQUEST_PACKAGE by the val_key rule.
     */
    public static final String REQUEST_PACKAGE_KEY = "request_package_key";
    /**
     * A second parameter name for the same event; it ends in _message instead of following the
     * val_key rule.
     */
    public static final String REQUEST_PACKAGE_MESSAGE = "request_package_message";

    //包下载请求
    public static final String DOWNLOAD_PACKAGE_REQUEST2 = "download_package_request2";
    /**
     * Key named after the event without its trailing '2', so it is not DOWNLOAD_PACKAGE_REQUEST2
     * plus '_key'.
     */
    public static final String DOWNLOAD_PACKAGE_REQUEST_KEY = "download_package_request_key";
    /**
     * Further parameter names for the same download request event, also without the '2'.
     */
    public static final String DOWNLOAD_PACKAGE_MD5_KEY = "download_package_md5_key";
    public static final String DOWNLOAD_PACKAGE_MESSAGE = "download_package_message";

    //各类包下载开始与完成
    public static final String DOWNLOAD_ZHUJIE_START = "download_zhujie_start";
    /**
     * Start events for each package type; each has a *_FINISH twin below with the same middle
     * part, so a new package type needs both.
     */
    public static final String DOWNLOAD_BEIJING_START = "download_beijing_start";
    public static final String DOWNLOAD_YIWEN_START = "download_yiwen_start";
    public static final String DOWNLOAD_SHANGXI_START = "download_shangxi_start";
    public static final String DOWNLOAD_YINGWEN_START = "download_yingwen_start";
    public static final String DOWNLOAD_GELV_START = "download_gelv_start";
    public static final String DOWNLOAD_CIPAI_START = "download_cipai_start";

    /**
     * Finish events, in the same order as the start events above.
     */
    public static final String DOWNLOAD_ZHUJIE_FINISH = "download_zhujie_finish";
    public static final String DOWNLOAD_BEIJING_FINISH = "download_beijing_finish";
    public static final String DOWNLOAD_YIWEN_FINISH = "download_yiwen_finish";
    public static final String DOWNLOAD_SHANGXI_FINISH = "download_shangxi_finish";
    public static final String DOWNLOAD_YINGWEN_FINISH = "download_yingwen_finish";
    public static final String DOWNLOAD_GELV_FINISH = "download_gelv_finish";
    public static final String DOWNLOAD_CIPAI_FINISH = "download_cipai_finish";

    //升级对话框弹出与确认
    public static final String UPDATE_DIALOG_RESUME = "update_dialog_resume";
    public static final String UPDATE_DIALOG_CONFIRM = "update_dialog_confirm";

    //活动页resume
    public static final String EVENT_RESUME = "event_resume";

    //QQ群页面resume
    public static final String QQ_GROUP_RESUME = "qq_group_resume";

    //QQ分享点击
    public static final String SHARE_QQ = "share_qq";

    //包安装信息
    public static final String PACKAGE_INFO = "package_info";

    /**
     * The _circle_ and _sort_ strings are separate events, not parameters of the plain play and
     * article events.
     */
    public static final String POEM_DETAIL_AUDIO_PLAY_CLICK = "poem_detail_audio_play_click";
    public static final String POEM_DETAIL_AUDIO_PLAY_CIRCLE_CLICK = "poem_detail_audio_play_circle_click";
    public static final String POEM_DETAIL_ARTICLE_CLICK = "poem_detail_article_click";
    public static final String POEM_DETAIL_ARTICLE_SORT_CLICK = "poem_detail_article_sort_click";
    //主页-论坛入口
    public static final String MAIN_ENTRANCE_BBS = "main_entrance_bbs";
    //侧边栏-论坛入口
    public static final String SIDE_ENTRANCE_BBS = "side_entrance_bbs";
    //论坛-主题主页
    public static final String BBS_TOPIC_MAIN = "bbs_topic_main";
    //论坛-主题详情
    public static final String BBS_TOPIC_DETAIL = "bbs_topic_detail";
    //论坛-主题关注
    public static final String BBS_TOPIC_FOLLOW = "bbs_topic_follow";
    //论坛-主题分享
    public static final String BBS_TOPIC_SHARE = "bbs_topic_share";
    //论坛-登录
    public static final String BBS_LOGIN_MAIN = "bbs_login_main";
    /**
     * No parameter key is declared for this login error event.
     */
    public static final String BBS_LOGIN_ERROR = "bbs_login_error";
    //论坛-我的个人中心
    public static final String BBS_USERCENTER = "bbs_usercenter";
    //论坛-个人中心-我的主题
    public static final String BBS_USERCENTER_TOPIC = "bbs_usercenter_topic";
    //论坛-个人中心-我的发表
    public static final String BBS_USERCENTER_PUBLISH = "bbs_usercenter_publish";
    //论坛-个人中心-我的粉丝
    public static final String BBS_USERCENTER_FANS = "bbs_usercenter_fans";
    //论坛-个人中心-我的关注
    public static final String BBS_USERCENTER_FOCUS = "bbs_usercenter_focus";
    /**
     * These three *_ITEM strings spell 'user_center' with an underscore, unlike
     * BBS_USERCENTER_TOPIC above, so the two sets are different strings.
     */
    public static final String BBS_USER_CENTER_TOPIC_ITEM = "bbs_user_center_topic_item";//个人中心-我的主题
    public static final String BBS_USER_CENTER_GROUP_ITEM = "bbs_user_center_group_item";//个人中心-我的组诗
    public static final String BBS_USER_CENTER_POETRY_ITEM = "bbs_user_center_poetry_item";//个人中心-我的诗词
    //论坛-个人中心-编辑个人信息
    public static final String BBS_USER_CENTER_EDIT_INFO = "bbs_user_center_edit_info";
    //论坛-设置-显示入口
    public static final String BBS_SETTING_SHOW_ENTRANCE = "bbs_setting_show_entrance";
    //论坛-设置-接收推送
    public static final String BBS_SETTING_RECEIVE = "bbs_setting_receive";
    //论坛-设置-推送声音
    public static final String BBS_PUSH_VOICE = "bbs_push_voice";
    //论坛设置-推送震动
    public static final String BBS_PUSH_VIBRATE = "bbs_push_vibrate";
    //论坛-主页诗词入口
    public static final String BBS_MAIN_POEM_ENTRANCE = "bbs_main_poem_entrance";
    //主页-搜索点击
    public static final String MAIN_SEARCH_CLICK = "main_search_click";
    //主页-分类点击
    public static final String MAIN_CATEGORY_CLICK = "main_category_click";
    //诗词主页-栏目点击
    public static final String POEM_MAIN_YISHOU_CLICK = "poem_main_yishou_click";
    //诗词主页-诗词点击
    public static final String POEM_MAIN_SHICI_CLICK = "poem_main_shici_click";
    //诗词主页-栏目点击
    public static final String POEM_MAIN_YUJUNYU_CLICK = "poem_main_yujunyu_click";
    //诗词主页-banner点击
    public static final String POEM_MAIN_BANNER_CLICK = "poem_main_banner_click";
    //侧边栏-阅读记录点击
    public static final String SIDEBAR_READLIST_CLICK = "sidebar_readlist_click";
    //侧边栏-配乐朗诵下载点击
    public static final String SIDEBAR_AUDIO_DOWNLOAD_CLICK = "sidebar_audio_download_click";
    //论坛-个人中心-消息中心item点击
    public static final String BBS_USER_CENTER_MESSAGE_ITEM="bbs_user_center_message_item";

    //侧边栏-诗词点击
    public static final String SIDEBAR_SHICI_CLICK ="sidebar_shici_click";
    //侧边栏-制作古诗点击
    public static final String MAKE_POEM_CLICK = "make_poem_click";
    //搜索页resume
    public static final String SEARCH_RESUME = "search_resume";
    //搜索页热门作者点击
    public static final String SEARCH_HOT_AUTHOR_CLICK = "search_hot_author_click";
    //搜索页搜索按钮点击
    public static final String SEARCH_BUTTON_CLICK = "search_button_click";
    //诗词文章点赞点击
    public static final String POEM_ARTICLE_PRAISE_CLICK = "poem_article_praise_click";
    //诗词文章评论点击
    public static final String POEM_ARTICLE_COMMENT_CLICK = "poem_article_comment_click";
    //诗词详情页resume
    public static final String POEM_DETAIL_RESUME = "poem_detail_resume";
    //详情页正文点击
    public static final String POEM_DETAIL_ZHENGWEN_CLICK = "poem_detail_zhengwen_click";
    //详情页注解点击
    public static final String POEM_DETAIL_ZHUJIE_CLICK = "poem_detail_zhujie_click";
    //详情页译文点击
    public static final String POEM_DETAIL_YIWEN_CLICK = "poem_detail_yiwen_click";
    //详情页赏析点击
    public static final String POEM_DETAIL_SHANGXI_CLICK = "poem_detail_shangxi_click";
    //详情页作者点击
    public static final String POEM_DETAIL_ZUOZHE_CLICK = "poem_detail_zuozhe_click";
    //详情页设置字体大小点击
    public static final String POEM_DETAIL_FONT_CLICK = "poem_detail_font_click";
    //详情页收藏点击
    public static final String POEM_DETAIL_FAVORITE_CLICK = "poem_detail_favorite_click";
    //详情页分享点击
    public static final String POEM_DETAIL_SHARE_CLICK = "poem_detail_share_click";
    //详情页播放点击
    public static final String POEM_DETAIL_PLAY_CLICK = "poem_detail_play_click";
    //包渠道
    public static final String PACKAGE_CHANNEL = "package_channel";
    //诗话-主题详情-加关注
    public static final String BBS_POETRY_DETAIL_FOLLOW = "bbs_poetry_detail_follow";
    //诗话-主题详情-分享
    public static final String BBS_POETRY_DETAIL_SHARE = "bbs_poetry_detail_share";
    //诗话-主题详情-点赞
    public static final String BBS_POETRY_DETAIL_PRAISE_ARTICLE = "bbs_poetry_detail_praise_article";
    //诗话-主题详情-评论
    public static final String BBS_POETRY_DETAIL_COMMENT_ARTICLE = "bbs_poetry_detail_comment_article";
    //用户协议页resume
    public static final String USER_PROTOCOL_RESUME = "user_protocol_resume";
    //论坛-头像
    public static final String BBS_MAIN_PORTRAIT = "bbs_main_portrait";
    //论坛-热门
    public static final String BBS_MAIN_HOT = "bbs_main_hot";
    //论坛-广场
    public static final String BBS_MAIN_PLAZA = "bbs_main_plaza";
    //论坛-组诗
    public static final String BBS_MAIN_GROUP = "bbs_main_group";
    //论坛-首页- 推荐
    public static final String BBS_MAIN_RECOMMEND = "bbs_main_recommend";
    //论坛-广场-热门主题
    public static final String BBS_MAIN_PLAZA_TOPIC = "bbs_main_plaza_topic";
    //论坛-广场-热门资讯
    public static final String BBS_MAIN_PLAZA_TOPIC_NEWS = "bbs_main_plaza_topic_news";
    //论坛-广场-热门动态
    public static final String BBS_MAIN_PLAZA_FRIEND_NEWS = "bbs_main_plaza_friend_news";
    //论坛-组诗-热门组诗
    public static final String BBS_MAIN_GROUP_HOT = "bbs_main_group_hot";
    //论坛-组诗-最新组诗
    public static final String BBS_MAIN_GROUP_NEW = "bbs_main_group_new";
    //论坛-创建-点击
    public static final String BBS_MAIN_CREATE = "bbs_main_create";
    //论坛-创建-发表主题
    public static final String BBS_MAIN_CREATE_TOPIC = "bbs_main_create_topic";
    //论坛-创建-发表诗词
    public static final String BBS_MAIN_CREATE_POETRY = "bbs_main_create_poetry";
    /**
     * Sits among the forum create events, but its string is distinct from BBS_MAIN_CREATE_TOPIC.
     */
    public static final String BBS_MAIN_APPROVE_TOPIC = "bbs_main_approve_topic";
    //论坛-组诗详情-组诗首页
    public static final String BBS_MAIN_GROUP_DETAIL_MAIN = "bbs_main_group_detail_main";
    //论坛-组诗详情-参与组诗
    public static final String BBS_MAIN_GROUP_DETAIL_JOIN = "bbs_main_group_detail_join";
    //论坛-组诗详情-简介
    public static final String BBS_MAIN_GROUP_DETAIL_INFO = "bbs_main_group_detail_info";
    //论坛-组诗详情-组诗首页-创建主题
    public static final String BBS_MAIN_GROUP_DETAIL_CREATE_TOPIC = "bbs_main_group_detail_create_topic";
    //论坛-组诗详情-组诗首页-查看组诗
    public static final String BBS_MAIN_GROUP_DETAIL_VIEW_TOPIC = "bbs_main_group_detail_view_topic";
    //论坛-主题详情-最新评论
    public static final String BBS_TOPIC_DETAIL_DESC_ARTICLE = "bbs_topic_detail_desc_article";
    //论坛-主题详情-最老评论
    public static final String BBS_TOPIC_DETAIL_ACS_ARTICLE = "bbs_topic_detail_acs_article";
    //论坛-主题详情-最热评论
    public static final String BBS_TOPIC_DETAIL_HOT_ARTICLE = "bbs_topic_detail_hot_article";
    //论坛-主题详情-关注用户
    public static final String BBS_TOPIC_DETAIL_FOCUS_USER = "bbs_topic_detail_focus_user";
    //论坛-主题详情-评论
    public static final String BBS_TOPIC_DETAIL_COMMENT_ARTICLE = "bbs_topic_detail_comment_article";
    //论坛-主题详情-点赞
    public static final String BBS_TOPIC_DETAIL_PRAISE_ARTICLE = "bbs_topic_detail_praise_article";
    //论坛-诗话-主题详情
    public static final String BBS_POETRY_DETAIL = "bbs_poetry_detail";

    //包渠道参数
    public static final String PACKAGE_CHANNEL_KEY = "package_channel_key";

    //activity的resume与pause
    public static final String ACTIVITY_RESUME = "activity_resume";
    /**
     * Pairs with ACTIVITY_RESUME; no parameter key is declared for either.
     */
    public static final String ACTIVITY_PAUSE = "activity_pause";

    //反编译检测
    public static final String DECOMPILE = "decompile";
    public static final String DECOMPILE_KEY = "decompile_key";

    //网络类型
    public static final String NETWORK_TYPE = "network_type";
    /**
     * Parameter key for NETWORK_TYPE.
     */
    public static final String NETWORK_TYPE_KEY = "network_type_key";
    /**
     * A separate event and key for the mobile network subtype, named by the val_key rule.
     */
    public static final String NETWORK_MOBILE_TYPE = "network_mobile_type";
    public static final String NETWORK_MOBILE_TYPE_KEY = "network_mobile_type_key";

    //机器cpu类型
    public static final String MACHINE_CPU = "machine_cpu";
    /**
     * Parameter key for MACHINE_CPU by the val_key rule.
     */
    public static final String MACHINE_CPU_KEY = "machine_cpu_key";

    //客户端上报异常
    public static final String ERROR_REPORT3 = "error_report3";
    /**
     * Key for ERROR_REPORT3, named without the trailing '3'.
     */
    public static final String ERROR_REPORT_KEY = "error_report_key";

    //创建快捷方式
    public static final String CREATE_SHORTCUT = "create_shortcut";

    //本地包缺失
    public static final String LOCAL_PACKAGE_MISSING3 = "local_package_missing3";
    /**
     * Unlike most keys here, this one carries its event's digit, moved to the end: the event
     * string plus '_key' with the '3' after it.
     */
    public static final String LOCAL_PACKAGE_MISSING_KEY3 = "local_package_missing_key3";

    //本地包缺失
    public static final String LOCAL_PACKAGE_MISSING2 = "local_package_missing2";
    /**
     * Same layout with '2'; the two missing-package pairs are distinct strings.
     */
    public static final String LOCAL_PACKAGE_MISSING_KEY2 = "local_package_missing_key2";

    //本地包删除
    public static final String LOCAL_PACKAGE_DELETE = "local_package_delete";
    /**
     * Parameter key for LOCAL_PACKAGE_DELETE by the val_key rule.
     */
    public static final String LOCAL_PACKAGE_DELETE_KEY = "local_package_delete_key";

    //本地包重命名
    public static final String LOCAL_PACKAGE_RENAME = "local_package_rename";
    /**
     * Parameter key for LOCAL_PACKAGE_RENAME by the val_key rule.
     */
    public static final String LOCAL_PACKAGE_RENAME_KEY = "local_package_rename_key";

    //数据库损坏
    public static final String DATABASE_CORRUPTION3 = "database_corruption3";

}
