package model

/** The survey endpoints answer in the backend's envelope. */
typealias ApiResponse<T> = com.lorrolia.moneyreels.model.BaseResponse<T>
