/*
 * Builds the resource display request: buildParams fills in the login token, fixed business
 * fields, the current location from LbsLocator and a one-entry position list, and getUrl gives the
 * relative path the base ApiRequest sends it to, with the reply delivered to the listener as a
 * ResourceBean.
 */
package app.iron.api;

import app.base.net.request.ApiRequest;
import app.location2.LbsLocator;
import app.login.LoginController;
import app.net.callback.ResultListener;

import com.didi.iron.model.PositionParamBean;
import com.didi.iron.model.ResourceBean;

import java.util.ArrayList;

/**
 * 多显示请求类
 * 
 * 负责从服务器获取资源信息的网络请求。
 * 继承自ApiRequest，提供多显示资源访问功能。
 * 
 * 主要功能：
 * 1. 设置请求参数（认证令牌、业务参数、位置信息等）
 * 2. 构建资源请求参数
 * 3. 发送多显示资源请求
 */
public class MultiDisplayRequest extends ApiRequest<ResourceBean> {
    
    /**
     * 构造函数
     * 
     * @param listener 结果监听器，用于处理请求结果
     */
    public MultiDisplayRequest(ResultListener<ResourceBean> listener) {
        super(listener);
    }

    /**
     * 构建请求参数
     * 
     * @param objects 请求参数对象数组（当前未使用）
     */
    @Override
    public void buildParams(Object... objects) {
        // 添加认证令牌
        addParam("ticket", LoginController.getInstance().getToken());
        
        // 添加业务参数
        addParam("ttid", "driver");
        addParam("bizLine", "159");
        addParam("amChannel", "50001");
        
        // 添加位置信息
        addParam("lat", LbsLocator.getInstance().getLatitude());
        addParam("lng", LbsLocator.getInstance().getLongitude());
        // Latitude, longitude and city id are read from LbsLocator when buildParams is called, so
        // they reflect the locator's state at that moment rather than at construction.
        addParam("cityId", LbsLocator.getInstance().getCityId());
        
        // 构建位置参数列表
        ArrayList<PositionParamBean> positionParams = new ArrayList<>();
        positionParams.add(new PositionParamBean("9a1ee73957d584fabe410f70c2839bda", "badge"));
        // The list holds exactly one PositionParamBean, pairing the fixed id with the badge
        // position; any objects passed to buildParams are ignored.
        addParam("positionParams", positionParams);
    }

    /**
     * 获取请求路径
     * 
     * @return API路径
     */
    @Override
    public String getUrl() {
        return "/energy/hummer/api/resource/multiDisplay";
    }
}
