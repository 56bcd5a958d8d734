package app.support;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

import codec.StringDecoder;

public class ToastUtils {

    private static Context context= AppContextHolder.getContext();

    /**
     * 创建一个Toast对象
     *
     * @param message  Toast显示的消息内容
     * @param duration Toast显示的时长（Toast.LENGTH_SHORT或Toast.LENGTH_LONG）
     * @return 返回生成的Toast对象
     */
    public static Toast makeToast(String message, int duration) {
        // 创建Toast对象，传递上下文、消息内容和时长
        Toast toast = Toast.makeText(context, message, duration);

        // 包装内部Handler，防止部分系统版本显示时崩溃
        applySafeHandler(toast);

        return toast;
    }

    /**
     * 通过反射机制，为Android API 26以下版本的Toast设置安全的handler
     * 捕获显示时抛出的BadTokenException，防止崩溃
     *
     * @param toast 需要设置安全handler的Toast对象
     */
    public static void applySafeHandler(Toast toast) {
        // 从Android 8.0 (API 26) 起不再需要此操作
        if (Build.VERSION.SDK_INT >= 26) return;

        try {
            // 通过反射获取Toast对象内部的字段
            Field innerField = Toast.class.getDeclaredField(StringDecoder.decode("", ""));
            // 设置该字段可访问
            innerField.setAccessible(true);

            // 获取该字段的值
            Object innerObject = innerField.get(toast);

            // 通过反射获取该对象内部保存Handler的字段
            Field handlerField = innerObject.getClass().getDeclaredField(StringDecoder.decode("", ""));
            // 设置该字段可访问
            handlerField.setAccessible(true);

            // 获取原始的Handler，并将其包装为一个安全的Handler
            Handler originalHandler = (Handler) handlerField.get(innerObject);
            handlerField.set(innerObject, new SafeToastHandler(originalHandler));
        } catch (Exception e) {
            LogUtils.logError(e.toString());
        }
    }

    /**
     * 显示一个视图形式的Toast
     *
     * @param container 包含Toast内容的视图容器
     * @param duration  Toast显示时长（短或长）
     */
    public static void showViewToast(View container, int duration) {
        // 创建Toast对象
        Toast toast = new Toast(context);
        // 设置Toast视图
        toast.setView(container);
        // 设置Toast显示时长
        toast.setDuration(duration);
        // 设置Toast显示位置为居中
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 安全处理
        applySafeHandler(toast);
        // 显示Toast
        toast.show();
    }

    /**
     * 显示一个长时间显示的文本Toast
     *
     * @param message 要显示的消息内容
     */
    public static void showLongToast(String message) {
        // 使用Toast.LENGTH_LONG作为显示时长，并显示Toast
        makeToast(message, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示一个短时间显示的文本Toast
     *
     * @param message 要显示的消息内容
     */
    public static void showShortToast(String message) {
        // 使用Toast.LENGTH_SHORT作为显示时长，并显示Toast
        makeToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) { showShortToast(message); }

    public static void showLong(String message) { showLongToast(message); }

    /**
     * 安全的Toast Handler，用于捕获并处理Handler中的异常
     */
    private static class SafeToastHandler extends Handler {
        // 原始的Handler对象
        private Handler target;

        /**
         * 构造方法
         *
         * @param baseHandler 原始的Handler对象
         */
        public SafeToastHandler(Handler baseHandler) {
            this.target = baseHandler;
        }

        /**
         * 处理消息的方法，尝试执行原始Handler的消息处理逻辑，并捕获BadTokenException
         *
         * @param msg 要处理的消息对象
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                // 尝试执行原始Handler的消息处理逻辑
                target.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // 记录异常信息
                LogUtils.logError(e.toString());
            }
        }
    }
}
