/*
 * Holds the goods detail data that Gson parses from JSON, adding shipping, coupon, bank-coupon,
 * shop, video and area fields to the ProductInfo base. Most members are plain accessors.
 * conertStringToStandardList turns the JSON text in specificationItems into the standardItems
 * list. convertProductToOrderList packages this detail, a chosen specification text and a quantity
 * into the one-shop, one-item order list shape used by the order classes.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情参数
 */
public class ProductDetailInfo extends ProductInfo {

	//商品无法使用优惠券参数
	private int canUseCoupon;
	
	/** 运费 */
	private double freightPrice;

	private double freePrice;

	/**
	 * Gson fills this from the JSON key defaultProduct, not from the field name. The order
	 * conversion reads the thumbnail, product id and prices from it.
	 */
	@SerializedName("defaultProduct")
	private ProductInfo defaultProductInfo;
	
	/** 商家的优惠券个数：有返回1*/
	private int hasCoupon;
	private String couponName;
	/**
	 * Mapped from the JSON key detail. Renaming the Java field is harmless, but changing the
	 * annotation stops it being filled.
	 */
	@SerializedName("detail")
	private String detailStr;
	
	/**
	 * Filled either by Gson from standardItems or by conertStringToStandardList, which overwrites
	 * it with the parsed specificationItems.
	 */
	@SerializedName("standardItems")
	private List<StandardItem> standardItems;
	private int isBank;
	/** 特惠礼券参数 */
	/** 商品一级分类地区ID */
	private int bankAreaId;
	/** 券码 */
	private String bankCode;
	/** 券名称 */
	private String bankDisplay;
	/** 排列组合 */
	private String specificationItems;
	/** 提醒 */
	@SerializedName("isQiangGouRemind")
	private int isRushPurchaseRemind; //是否提醒
	/** 抢购时间 */
	private String expiryDate;

	/** 使用范围 */
	private String usableRange;

	private String reserveInformation;
	private String usageRule;
	/** 送货地区 */
	private String deliveryArea;
	/** 温馨提示 */
	private String warmPrompt;

	/** 二级地区 ID*/
	private int secondAreaId;
	/** 活动前缀*/
	private String activityPrefix;

	/** 商品所属商店ID */
	private int shopId;
	/** 商品所属商店名称 */
	private String shopName;

	/*视频链接*/
	private String videoUrl;
	/** 视频时长 单位秒*/
	private int videoSecond;

	/** 二级地区 */
	private String secondAreaName;

	/**
	 * convertProductToOrderList copies this flag onto the order item, so the coupon setting
	 * travels with the order.
	 */
	public int getCanUseCoupon() {
		return canUseCoupon;
	}

	public void setCanUseCoupon(int canUseCoupon) {
		this.canUseCoupon = canUseCoupon;
	}

	/**
	 * 将item参数转成对象
	 */
	public void conertStringToStandardList(ProductDetailInfo pro) {
		// Parses the argument's specificationItems, not this object's, into a List<StandardItem>
		// through a Gson TypeToken, and stores the result on this object. The unchecked cast
		// depends on the parse returning that list type.
		setStandardItems((List<StandardItem>) Util.convertJsonToObject(
				pro.getSpecificationItems(), new TypeToken<List<StandardItem>>(){}.getType()));
	}

	public double getFreightPrice() {
		return freightPrice;
	}

	public void setFreightPrice(double freightPrice) {
		this.freightPrice = freightPrice;
	}

	public double getFreePrice() {
		return freePrice;
	}

	public void setFreePrice(double freePrice) {
		this.freePrice = freePrice;
	}

	public ProductInfo getDefaultProductInfo() {
		return defaultProductInfo;
	}

	public void setDefaultProductInfo(ProductInfo defaultProductInfo) {
		this.defaultProductInfo = defaultProductInfo;
	}

	public int getHasCoupon() {
		return hasCoupon;
	}

	public void setHasCoupon(int hasCoupon) {
		this.hasCoupon = hasCoupon;
	}
	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}


	public String getDetailStr() {
		return detailStr;
	}

	public void setDetailStr(String detailStr) {
		this.detailStr = detailStr;
	}
	

	public List<StandardItem> getStandardItems() {
		return standardItems;
	}

	public void setStandardItems(List<StandardItem> standardItems) {
		this.standardItems = standardItems;
	}

	public int getIsBank() {
		return isBank;
	}

	public void setIsBank(int isBank) {
		this.isBank = isBank;
	}

	public int getBankAreaId() {
		return bankAreaId;
	}

	public void setBankAreaId(int bankAreaId) {
		this.bankAreaId = bankAreaId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankDisplay() {
		return bankDisplay;
	}

	public void setBankDisplay(String bankDisplay) {
		this.bankDisplay = bankDisplay;
	}
	

	public String getSpecificationItems() {
		return specificationItems;
	}

	public void setSpecificationItems(String specificationItems) {
		this.specificationItems = specificationItems;
	}
	

	public int getIsRushPurchaseRemind() {
		return isRushPurchaseRemind;
	}

	public void setIsRushPurchaseRemind(int isRushPurchaseRemind) {
		this.isRushPurchaseRemind = isRushPurchaseRemind;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getUsableRange() {
		return usableRange;
	}

	public void setUsableRange(String usableRange) {
		this.usableRange = usableRange;
	}

	public String getReserveInformation() {
		return reserveInformation;
	}

	public void setReserveInformation(String reserveInformation) {
		this.reserveInformation = reserveInformation;
	}

	public String getUsageRule() {
		return usageRule;
	}

	public void setUsageRule(String usageRule) {
		this.usageRule = usageRule;
	}

	public String getDeliveryArea() {
		return deliveryArea;
	}

	public void setDeliveryArea(String deliveryArea) {
		this.deliveryArea = deliveryArea;
	}

	public String getWarmPrompt() {
		return warmPrompt;
	}

	public void setWarmPrompt(String warmPrompt) {
		this.warmPrompt = warmPrompt;
	}

	public int getSecondAreaId() {
		return secondAreaId;
	}

	public void setSecondAreaId(int secondAreaId) {
		this.secondAreaId = secondAreaId;
	}

	public String getActivityPrefix() {
		return activityPrefix;
	}

	public void setActivityPrefix(String activityPrefix) {
		this.activityPrefix = activityPrefix;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}


	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getVideoSecond() {
		return videoSecond;
	}

	public void setVideoSecond(int videoSecond) {
		this.videoSecond = videoSecond;
	}

	public String getSecondAreaName() {
		return secondAreaName;
	}

	public void setSecondAreaName(String secondAreaName) {
		this.secondAreaName = secondAreaName;
	}

	/**
	 * 将ProductDetailInfo 转换成List<OrderInfo>
	 *
	 */
	public ArrayList<OrderInfo> convertProductToOrderList(ProductDetailInfo info, String stadardStr, int buyNum){
		// Builds a list with one OrderInfo that holds one OrderItem.
		ArrayList<OrderInfo> orderList = new ArrayList<>();
		OrderInfo orderInfo = new OrderInfo();
		OrderItem orderItem = null;
		List<OrderItem> orderItemList = null;
		try {
			// Shop fields come from the info argument, not from this object, so the order is
			// grouped under that argument's shop.
			orderInfo.setShopName(info.getShopName());
			orderInfo.setShopId(info.getShopId());

			orderItemList = new ArrayList<>();
			// Thumbnail, product id and prices come from the default product. Goods id, name and
			// type come from the detail itself. A null default product makes the next access
			// throw, and the catch below only prints it.
			ProductInfo product = info.getDefaultProductInfo();  //默认商品
			orderItem = new OrderItem();
			orderItem.setGoodsId(info.getGoodsId());
			orderItem.setGoodsName(info.getName());
			orderItem.setThumbnail(product.getThumbnail());
			// buyNum and stadardStr are copied as given with no range or format check; for
			// example, buyNum 0 yields an item with quantity 0.
			orderItem.setNum(buyNum);
			orderItem.setGoodsType(info.getGoodsType());
			orderItem.setProductId(product.getProductId());
			orderItem.setOriginalPrice(product.getOriginalPrice());
			orderItem.setProductPrice(product.getPrice());
			orderItem.setSpecifications(stadardStr);
			orderItem.setCanUseCoupon(info.getCanUseCoupon());  //将优惠券属性添加
			orderItem.setSecondAreaId(info.getSecondAreaId());
			// The item's area id comes from bankAreaId, while secondAreaId goes to its own setter
			// above.
			orderItem.setAreaId(info.getBankAreaId());
		} catch (Exception e){
			e.printStackTrace();
		}

		// After a caught exception the partly filled item is still added, so it may lack later
		// fields such as prices.
		orderItemList.add(orderItem);
		orderInfo.setOrderItemList(orderItemList);
		orderList.add(orderInfo);
		return orderList;
	}
}
