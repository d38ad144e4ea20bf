package com.lorretec.basis.fore.response;

/**
 * 归因接口（attribution/app）的结果
 */
public class AttributionInfo {
}
