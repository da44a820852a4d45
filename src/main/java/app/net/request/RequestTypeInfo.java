/*
 * DefaultHttpExecutor passes these two classes to TypeUtils to find the entity type when
 * reflection on the listener fails.
 */
package app.net.request;

/**
 * 请求类型信息
 * 当无法通过反射获取回调的类型参数时 使用此接口手动声明类型参数
 */
public interface RequestTypeInfo {

  Class getRawClass();

  Class getEntityClass();
}
