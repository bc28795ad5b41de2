/*
 * Lists tracked event kinds; each constant carries the event name string that the constructor
 * stores in eventName.
 */
package ads.mediation.callbacks;

public enum EventType {
    click_ADExposure("DJ_Event_ADExposure","广告曝光"),
    click_ADClick("DJ_Event_ADClick","广告点击"),
    click_ADSuc("DJ_Event_ADSuc","广告请求"),
    click_BtnClick("DJ_Event_BtnClick","按钮点击");


    EventType(String eventName, String key) {
        this.eventName = eventName;
    }

    public String eventName;
}
