/*
 * Carries one record of device, app build and user profile details, such as install identifiers,
 * OS and hardware info, timezone, location, demographics and platform. Every value is held as a
 * String, including numeric ones such as age, SDK version and build number.
 */
package app.fendetia.android.model.response

import retrofit2.http.Field

/**
 * All nineteen properties are mutable, non-null and have no defaults, so every value must be
 * supplied when an instance is built.
 */
data class CreateResponse(
    @Field("uuid") var uuid: String,
    @Field("token") var token: String,
    @Field("installed_version") var installed_version: String,
    @Field("app_version") var app_version: String,
    @Field("app_build_number") var app_build_number: String,
    @Field("sdk_version") var sdk_version: String,
    @Field("os_version_code") var os_version_code: String,
    @Field("os_build_name") var os_build_name: String,
    @Field("support_abi") var support_abi: String,
    @Field("manufacturer") var manufacturer: String,
    @Field("device_model") var device_model: String,
    @Field("timezone") var timezone: String,
    @Field("location") var location: String,
    @Field("area") var area: String,
    @Field("gender") var gender: String,
    @Field("age") var age: String,
    @Field("phone_number") var phone_number: String,
    @Field("news_agency") var news_agency: String,
    @Field("platform") var platform: String
)
