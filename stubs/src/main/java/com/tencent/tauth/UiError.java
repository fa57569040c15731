// Stand-in for the QQ SDK's UiError: a parameter type only (the stand-in never fails).
package com.tencent.tauth;

public class UiError {
}
