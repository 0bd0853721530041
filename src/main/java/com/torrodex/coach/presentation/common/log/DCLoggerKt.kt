package com.torrodex.coach.presentation.common.log
