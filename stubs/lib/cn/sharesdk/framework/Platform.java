// Stand-in for ShareSDK: share platform placeholder (always passed as null).
package cn.sharesdk.framework;

/**
 * Has no members, unlike ShareSDK's Platform, which has methods such as getName and share.
 */
public class Platform {
}
